// Stand-in for the ad SDK's AdLoader (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Loads native ads. With no ad server none is delivered; only the ad a test hands to
 * setAdForTests is, on the main looper, to the listener given to forUnifiedNativeAd.
 */
public class AdLoader {

    private static UnifiedNativeAd adForTests;

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }

    /**
     * For tests only: the ad that later loads deliver, or null for none.
     */
    public static void setAdForTests(UnifiedNativeAd ad) {
        adForTests = ad;
    }

    public void loadAds(AdRequest request, int count) {
        final UnifiedNativeAd ad = adForTests;
        if (ad == null || listener == null || count < 1) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onUnifiedNativeAdLoaded(ad);
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
