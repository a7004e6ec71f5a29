package com.mivorio.dev661623.app697047;

import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Plain PreferenceFragmentCompat subclass with no added behavior.
 */
public class MivorioPreferencesFragment extends PreferenceFragmentCompat {}
