/*
 * Checks that start-up left InterstitialHelperBase.audioReceiver set, as AdManager.init does. It
 * then opens the screen that the package manager names for launching, checks that this screen has
 * a single content ad and a menu holding only Share, and prints them.
 */
package com.mivorio.dev661623.app697047;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone would: the manifest's application, then its launcher screen, and
 * prints what that first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsTheApplicationAndOpensTheLauncherScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MivorioApplication);
        assertNotNull(InterstitialHelperBase.audioReceiver);

        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        // setup drives the screen through create, start and resume, so its layout and options menu
        // are in place.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // AppCompat builds the toolbar's options menu in posted work, which idling the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
        // There is one child because AdManager clears a layout before adding its ad.
        assertEquals(1, adLayout.getChildCount());
        String adText = ((TextView) adLayout.getChildAt(0)).getText().toString();
        // Content ad labels are "Ad " followed by a running count, so only the prefix is fixed.
        assertTrue(adText.startsWith("Ad "));

        Menu menu = ((Toolbar) screen.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        StringBuilder menuTitles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            menuTitles.append(i == 0 ? "" : ", ").append(menu.getItem(i).getTitle());
        }
        // The titles are joined with ", ", so any second item would make the string differ from
        // "Share".
        assertEquals("Share", menuTitles.toString());

        System.out.println("First screen: " + screen.getTitle()
                + "\n  content ad: " + adText
                + "\n  options menu: " + menuTitles);
    }
}
