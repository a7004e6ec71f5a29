/*
 * The launcher dashboard: it sets its layout before the base onCreate runs, and through the base's
 * two hooks it turns its content ad on and keeps the action bar showing.
 */
package com.mivorio.dev661623.app697047;

import android.os.Bundle;

/**
 * The launcher screen: a dashboard with its content ad and the action bar shown.
 */
public class MainActivity extends DashboardActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // DashboardActivity.onCreate looks up contentAdLayout, so the layout goes in first.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean showContentAd() {
        return true;
    }

    @Override
    protected boolean hideActionBar() {
        return false;
    }
}
