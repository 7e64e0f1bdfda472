// Stand-in for the ad SDK's InterstitialAd (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad. With no ad server nothing ever loads, so isLoaded() stays false; only a test
 * that calls setFilledForTests(true) makes later loadAd calls succeed.
 */
public class InterstitialAd {

    private static boolean filled;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * For tests only: whether the ad requests made from now on are filled.
     */
    public static void setFilledForTests(boolean fill) {
        filled = fill;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (filled) {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    }

    /**
     * Whether an ad is loaded and ready to show.
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the loaded ad. It is closed on the main looper's next turn, as a user closing it
     * would, and the listener set at that moment gets onAdClosed().
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }
}
