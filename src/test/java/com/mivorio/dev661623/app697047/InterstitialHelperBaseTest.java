/*
 * Drives InterstitialHelperBase through AdNetwork.Interstitial, whose prepare, close and fail the
 * test calls itself. It checks when show's pending action runs for each AdDisplayTiming, with the
 * ad loaded or not. It also checks that a second show replaces the first action, that closing
 * refreshes the content ads, and which audio broadcasts the static receiver records.
 */
package com.mivorio.dev661623.app697047;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialHelperBaseTest {

    /**
     * Counts runs of the pending action; runsThrough resets it before each show.
     */
    private int runs;

    // Runs of the pending action after show, then after the network closes (or fails) the ad.
    private String runsThrough(AdDisplayTiming timing, boolean ready, boolean failed) {
        AdNetwork.Interstitial ad = new AdNetwork.Interstitial(timing);
        if (ready) {
            ad.prepare(null);
        }
        runs = 0;
        ad.show(() -> runs++);
        // The result reads as runs after show, a slash, then runs after close or fail, so "0/1"
        // means the action waited.
        String shown = runs + "/";
        if (failed) {
            ad.fail();
        } else {
            ad.close();
        }
        return shown + runs;
    }

    @Test
    public void pendingActionRunsOnceWhereItsTimingSays() {
        for (AdDisplayTiming timing : AdDisplayTiming.values()) {
            // The ad was never prepared, so it is not loaded: every timing runs the action at
            // once, and ending the ad later does not run it again.
            assertEquals(timing.name(), "1/1", runsThrough(timing, false, false));
        }
        assertEquals("1/1", runsThrough(AdDisplayTiming.RUN_BEFORE_SHOWING, true, false));
        assertEquals("1/1", runsThrough(AdDisplayTiming.RUN_AFTER_SHOWING, true, false));
        // Once loaded, the closing timings wait: nothing runs after show, and the action runs once
        // after close.
        assertEquals("0/1", runsThrough(AdDisplayTiming.RUN_ON_CLOSED, true, false));
        assertEquals("0/1", runsThrough(AdDisplayTiming.RUN_ON_CLOSED_OR_FAILED, true, false));
        // fail reports only onAdDismissed, while close also reports onAdClosed, so 0/0 shows that
        // RUN_ON_CLOSED waits on onAdClosed; RUN_ON_CLOSED_OR_FAILED runs once on either end.
        assertEquals("0/0", runsThrough(AdDisplayTiming.RUN_ON_CLOSED, true, true));
        assertEquals("0/1", runsThrough(AdDisplayTiming.RUN_ON_CLOSED_OR_FAILED, true, true));
    }

    @Test
    public void beforeShowingRunsAheadOfTheReadyCheckAndAfterShowingBehindIt() {
        // The action disables the ad: only an action run before the ready check stops the showing.
        for (AdDisplayTiming timing : new AdDisplayTiming[] {AdDisplayTiming.RUN_BEFORE_SHOWING, AdDisplayTiming.RUN_AFTER_SHOWING}) {
            AdNetwork.Interstitial ad = new AdNetwork.Interstitial(timing);
            ad.prepare(null);
            // show returns whether the ad was shown; the lambda writes the same
            // interstitialEnabled field that canShowAd reads.
            boolean shown = ad.show(() -> ad.interstitialEnabled = false);
            assertEquals(timing == AdDisplayTiming.RUN_AFTER_SHOWING, shown);
        }
    }

    @Test
    public void secondShowReplacesThePendingActionAndRunsRefreshContentAds() {
        // A live MainActivity holds a content ad layout, so a refresh shows up as a changed label.
        MainActivity screen = Robolectric.setupActivity(MainActivity.class);
        LinearLayout adLayout = screen.findViewById(R.id.contentAdLayout);
        String adBefore = ((TextView) adLayout.getChildAt(0)).getText().toString();

        AdNetwork.Interstitial ad = new AdNetwork.Interstitial(AdDisplayTiming.RUN_ON_CLOSED);
        ad.prepare(null);
        StringBuilder ran = new StringBuilder();
        assertTrue(ad.show(() -> ran.append("first")));
        // The second show replaces the stored action rather than queueing it, so close runs only
        // "second".
        assertTrue(ad.show(() -> ran.append("second")));
        ad.close();
        assertEquals("second", ran.toString());
        assertNotEquals(adBefore, ((TextView) adLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void audioReceiverRecordsOnlyAPauseWhileAudioWasPlaying() {
        // sendBroadcastSync delivers on this thread before it returns, so the static fields can be
        // checked at once.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        AudioItem earlier = new AudioItem((byte) 0);
        InterstitialHelperBase.lastAudioItem = earlier;
        InterstitialHelperBase.audioWasPlaying = true;

        broadcasts.sendBroadcastSync(new Intent("").putExtra("", AudioPlayer.State.Playing.name()));
        assertTrue(InterstitialHelperBase.audioWasPlaying);
        assertSame(earlier, InterstitialHelperBase.lastAudioItem);

        // The state and the item share one extra, so the item recorded is the intent's null.
        broadcasts.sendBroadcastSync(new Intent("").putExtra("", AudioPlayer.State.Paused.name()));
        assertFalse(InterstitialHelperBase.audioWasPlaying);
        assertNull(InterstitialHelperBase.lastAudioItem);

        try {
            // onReceive is called directly so that its IllegalArgumentException, thrown for a name
            // outside AudioPlayer.State, reaches the test.
            InterstitialHelperBase.audioReceiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("").putExtra("", "Loud"));
            fail("a state that is no AudioPlayer.State must throw");
        } catch (IllegalArgumentException expected) {
        }
    }
}
