/*
 * Tests DashboardActivity through MainActivity, which has an ad and an action bar, and through
 * BarlessDashboardActivity, which has neither. The tests cover the index lookup, the refresh of
 * ads already shown whenever a dashboard opens, the release of the background image on destroy,
 * and the handling of Share, Up and unknown items.
 */
package com.mivorio.dev661623.app697047;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /** A dashboard that hides its action bar and shows no content ad. */
    public static class BarlessDashboardActivity extends DashboardActivity {
        @Override
        protected boolean showContentAd() {
            return false;
        }

        @Override
        protected boolean hideActionBar() {
            return true;
        }
    }

    private static String adText(DashboardActivity activity) {
        LinearLayout layout = activity.findViewById(R.id.contentAdLayout);
        assertEquals(1, layout.getChildCount());
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }

    @Test
    public void dashboardFindsItsIndexAndRefreshesShownAdsOnEveryScreen() {
        MainActivity first = Robolectric.setupActivity(MainActivity.class);
        assertEquals(0, first.activityIndex);
        String firstAd = adText(first);

        // Opening a second dashboard changes the first screen's ad even though the new one shows
        // no ad, so creating any dashboard refreshes every remembered layout, not just its own.
        Robolectric.setupActivity(BarlessDashboardActivity.class);
        assertNotEquals(firstAd, adText(first));
    }

    @Test
    public void hiddenActionBarSkipsTheIndexSearch() {
        BarlessDashboardActivity activity = Robolectric.setupActivity(BarlessDashboardActivity.class);
        assertFalse(activity.getSupportActionBar().isShowing());
        // With the bar hidden, activityIndex stays -1 because no index search is made.
        assertEquals(-1, activity.activityIndex);
    }

    @Test
    public void destroyReleasesTheBackgroundImage() throws Exception {
        // setup brings the screen to resumed, so destroy walks the usual lifecycle.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView image = new ImageView(controller.get());
        image.setImageDrawable(new ColorDrawable());
        image.setBackgroundDrawable(new ColorDrawable());
        // backgroundImage is private, so the test plants its own ImageView by reflection; it sets
        // both a drawable and a background so that each can be seen cleared.
        Field field = DashboardActivity.class.getDeclaredField("backgroundImage");
        field.setAccessible(true);
        field.set(controller.get(), image);

        controller.destroy();
        assertNull(image.getDrawable());
        assertNull(image.getBackground());
        // The field itself is nulled, so the destroyed screen keeps no reference to the view.
        assertNull(field.get(controller.get()));
    }

    @Test
    public void optionsMenuSharesGoesUpAndLeavesOtherItems() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem share = ((Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar))
                .getMenu().findItem(R.id.share);
        assertEquals("Share", share.getTitle());
        assertNotNull(share.getIcon());
        // requiresActionButton is true when the item is marked to always show as an action and
        // never in the overflow.
        assertTrue(((MenuItemImpl) share).requiresActionButton());

        // clickMenuItem goes through onOptionsItemSelected; Share starts a chooser, which the
        // shadow records instead of launching.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Mivorio https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));

        // An id that no item uses is not consumed and leaves the screen running.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(12345)));
        assertFalse(activity.isFinishing());
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // Up is consumed and finishes the screen, as MenuActionHandler.handle does for
        // android.R.id.home.
        assertTrue(activity.isFinishing());
    }
}
