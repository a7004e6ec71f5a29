/*
 * Builds a share chooser around a plain-text send intent; its subject is the app name, and its
 * text is the name plus a store link built from the package name; a string resource gives the
 * chooser its title.
 */
package com.mivorio.dev661623.app697047;

import android.app.Activity;
import android.content.Intent;

final class ShareIntentFactory {

    private ShareIntentFactory() {
    }

    // A chooser for sharing the app's name and store address as plain text.
    static Intent create(Activity activity) {
        String appName = activity.getString(R.string.app_name);
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, appName)
                .putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(send, activity.getString(R.string.options_menu_share));
    }
}
