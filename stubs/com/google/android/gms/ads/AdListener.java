// Stand-in for the ad SDK's AdListener (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

/**
 * Callbacks of an ad: onAdClosed() when a shown interstitial is closed, onAdLoaded() when an ad
 * has loaded.
 */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
