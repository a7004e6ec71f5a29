/*
 * Preference fragment whose onCreatePreferences loads no preferences of its own.
 */
package com.mivorio.dev661623.app697047;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
