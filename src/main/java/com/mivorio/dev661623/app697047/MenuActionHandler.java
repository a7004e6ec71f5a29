/*
 * Options-item handling shared by the screens: only Up, android.R.id.home, is consumed, by
 * finishing the screen; any other item returns false for the caller to handle.
 */
package com.mivorio.dev661623.app697047;

import android.app.Activity;
import android.view.MenuItem;

/**
 * Options menu items shared by the app's screens.
 */
final class MenuActionHandler {

    private MenuActionHandler() {
    }

    // Returns whether the item was handled: Up finishes the screen.
    static boolean handle(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
