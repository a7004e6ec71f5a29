/*
 * Fills layouts with content ad views and sets up the state the interstitials share. init gives
 * InterstitialHelperBase's static fields the application context and a new audio receiver, and
 * registers that receiver for local broadcasts. loadContentAd fills a layout and remembers it
 * weakly. refresh, also reached through notifyAdStateChanged, later puts a new AdNetwork view into
 * each remembered layout that still exists.
 */
package com.mivorio.dev661623.app697047;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Content ads and the shared state of the interstitials.
 */
final class AdManager {

    // Layouts showing a content ad, weak so a closed screen's layout can go.
    private static final List<WeakReference<LinearLayout>> contentAdLayouts = new ArrayList<>();

    private AdManager() {
    }

    static void init(Context context) {
        // The application context outlives any screen, so the static field never keeps a passed
        // Activity alive.
        InterstitialHelperBase.context = context.getApplicationContext();
        InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
        // The action the receiver checks for.
        LocalBroadcastManager.getInstance(context).registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
    }

    static void loadContentAd(Activity activity, LinearLayout layout) {
        if (layout != null) {
            showContentAd(layout);
            contentAdLayouts.add(new WeakReference<>(layout));
        }
    }

    // Gives every remembered layout that is still alive a fresh ad and forgets the gone ones.
    static void refresh() {
        for (Iterator<WeakReference<LinearLayout>> it = contentAdLayouts.iterator(); it.hasNext(); ) {
            LinearLayout layout = it.next().get();
            if (layout == null) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                it.remove();
            } else {
                showContentAd(layout);
            }
        }
    }

    static void notifyAdStateChanged() {
        refresh();
    }

    private static void showContentAd(LinearLayout layout) {
        // Clearing the layout first keeps exactly one ad view in it, however often it is
        // refreshed.
        layout.removeAllViews();
        layout.addView(AdNetwork.createContentAdView(layout.getContext()));
    }
}
