package com.mivorio.dev661623.app697047;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base class for interstitial ads that run a pending action at the point given by their display timing.
 */

public abstract class InterstitialHelperBase {

    /**
     * Static fields are shared by every helper instance.
     */
    static Context context;

    // Audio item saved when playback pauses while audioWasPlaying is set.
    static AudioItem lastAudioItem;
    static boolean audioWasPlaying;
    static AudioServiceReceiver audioReceiver;

    // Whether the interstitial is enabled.
    boolean interstitialEnabled = true;

    protected abstract boolean isLoaded();

    protected abstract boolean prepare(Activity activity);

    protected abstract boolean canShowAd();

    // The action that is run for the timing specified.
    // Will be run immediately if the interstitial is not ready.
    private Runnable pendingAction;

    // Called when the interstitial ad is closed.
    protected final void onAdClosed() {
        // RUN_ON_CLOSED runs the action only here. RUN_ON_CLOSED_OR_FAILED also runs it on
        // dismiss.
        if (getDisplayTiming() == AdDisplayTiming.RUN_ON_CLOSED || getDisplayTiming() == AdDisplayTiming.RUN_ON_CLOSED_OR_FAILED)
            runPendingAction();
        AdManager.notifyAdStateChanged();
    }

    // Called when the interstitial ad is dismissed, either due the ad being closed or failing to load.
    protected final void onAdDismissed() {
        if (getDisplayTiming() == AdDisplayTiming.RUN_ON_CLOSED_OR_FAILED)
            runPendingAction();
        AdManager.notifyAdStateChanged();
    }

    // Hook for subclasses; does nothing by default.
    protected void onAdDisplayed(Activity activity) {
    }

    private void runPendingAction()
    {
        if (pendingAction != null) {
            // Cleared after running, so a close followed by a dismiss runs the action once.
            pendingAction.run();
            pendingAction = null;
        }
    }

    // Get the display timing used by this interstitial ad type
    protected abstract AdDisplayTiming getDisplayTiming();

    // Returns whether the ad can be shown.
    // If the Ad is not ready the action runs immediately.
    public final boolean show(Runnable action) {
        // Replaces any action still pending from an earlier show without running it.
        pendingAction = action;
        if (getDisplayTiming() == AdDisplayTiming.RUN_BEFORE_SHOWING) {
            runPendingAction();
            AdManager.notifyAdStateChanged();
        }
        // For RUN_BEFORE_SHOWING the action has already run, so a later run finds nothing.
        boolean ready = canShowAd();
        // When the ad is not ready, the action runs now for every timing. RUN_AFTER_SHOWING also
        // runs it now when ready.
        if (!ready || getDisplayTiming() == AdDisplayTiming.RUN_AFTER_SHOWING) {
            runPendingAction();
            AdManager.notifyAdStateChanged();
        }

        return ready;
    }

    /*
     * Receiver that saves the audio item when playback is paused while audioWasPlaying is set.
     */
    public static class AudioServiceReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            if(intent != null && "".equals(intent.getAction())) {

                String state = intent.getStringExtra("");

                // valueOf throws if the extra is missing or names no State.
                switch (AudioPlayer.State.valueOf(state)) {
                    case Paused: {
                        // Only the first pause after audioWasPlaying is set records the item.
                        if (audioWasPlaying) {
                            lastAudioItem = intent.getParcelableExtra("");
                            audioWasPlaying = false;
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }
}
