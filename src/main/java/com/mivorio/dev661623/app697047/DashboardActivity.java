package com.mivorio.dev661623.app697047;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioActivity {

    // Index of this activity within getActivityNames(), or -1.
    int activityIndex = -1;

    // Image view released in onDestroy.
    private ImageView backgroundImage;

    /**
     * Performs initialization of the activity.
     *
     * @param savedInstanceState Standard instance state parameter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With the action bar hidden, the index search is skipped and activityIndex stays -1.
        if (hideActionBar()) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        } else if (activityIndex == -1) {
            String[] activityNames = getActivityNames();
            String clsName = getClass().getName();
            // Names are relative to the package. The first exact match wins, and no match leaves
            // -1.
            String navBaseName = getPackageName() + ".";
            for (int x = 0, numActivities = activityNames.length; x < numActivities; x++)
                if (clsName.equals(navBaseName + activityNames[x])) {
                    activityIndex = x;
                    break;
                }
        }

        if (showContentAd()) {
            AdManager.loadContentAd(this, findViewById(R.id.contentAdLayout));
        }

        // Always refresh the AdManager whenever a new screen opens
        AdManager.refresh();
    }

    // get whether content ad will be shown.
    protected abstract boolean showContentAd();

    // Get whether or not to hide the action bar in this activity.
    protected abstract boolean hideActionBar();

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both drawables and the field, so nothing here keeps the images after destroy.
        if (backgroundImage != null) {
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    /**
     * Handles an options menu item selection.
     *
     * @param item The selected menu item.
     * @return True if the menu selection was handled, false otherwise.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share is always handled here. Other ids go to MenuActionHandler, then to super, and
        // return false only if neither handles them.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.share: {
                startActivity(ShareIntentFactory.create(this));
                break;
            }
            default: {
                if (!MenuActionHandler.handle(this, item) && !super.onOptionsItemSelected(item)) {
                    handled = false;
                }
                break;
            }
        }
        return handled;
    }

    /**
     * Creates the options menu for this activity.
     *
     * @param menu The options menu of this activity.
     * @return The result of the parent implementation.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }
        // Share is added in code after the inflated menu and always shown as an action.
        MenuItem menuItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
        if (menuItem != null) {
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menuItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }
}
