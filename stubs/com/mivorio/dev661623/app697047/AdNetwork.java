/*
 * Each content ad view is a gray box labeled "Ad" and a count that only grows; the interstitial is
 * loaded once prepared, and close and fail report its end.
 */
package com.mivorio.dev661623.app697047;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad network's SDK: a plain box for each content ad, and an interstitial whose
 * closing or failing is called by hand.
 */
final class AdNetwork {

    private static int contentAdCount;

    private AdNetwork() {
    }

    // A solid box with the word "Ad" and a running number.
    static View createContentAdView(Context context) {
        TextView ad = new TextView(context);
        ad.setText("Ad " + ++contentAdCount);
        ad.setGravity(Gravity.CENTER);
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setTextColor(Color.BLACK);
        ad.setMinHeight(100);
        return ad;
    }

    static final class Interstitial extends InterstitialHelperBase {

        private final AdDisplayTiming displayTiming;
        private boolean loaded;

        Interstitial(AdDisplayTiming displayTiming) {
            this.displayTiming = displayTiming;
        }

        @Override
        protected boolean isLoaded() {
            return loaded;
        }

        @Override
        protected boolean prepare(Activity activity) {
            loaded = true;
            return true;
        }

        @Override
        protected boolean canShowAd() {
            return isLoaded() && interstitialEnabled;
        }

        @Override
        protected AdDisplayTiming getDisplayTiming() {
            return displayTiming;
        }

        // The network closes the shown ad.
        void close() {
            onAdClosed();
            onAdDismissed();
        }

        // The network fails the ad.
        void fail() {
            onAdDismissed();
        }
    }
}
