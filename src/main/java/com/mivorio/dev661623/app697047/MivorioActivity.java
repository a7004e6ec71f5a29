/*
 * Base of the screens, which reads the screen-name list from a string-array resource on each call.
 */
package com.mivorio.dev661623.app697047;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    // The app's screens, by class name relative to the package.
    protected String[] getActivityNames() {
        return getResources().getStringArray(R.array.activity_names);
    }
}
