/*
 * Screen queries read from the context's resources: a tablet test on the smallest width, which
 * rotation does not change, and the width in pixels.
 */
package com.mivorio.dev661623.app697047;

import android.content.Context;

final class DeviceUtils {

    private DeviceUtils() {
    }

    // A tablet has a smallest width of 600dp or more.
    static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // Screen width in pixels.
    static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
