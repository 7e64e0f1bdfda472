// Stand-in for the ad SDK's UnifiedNativeAd (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads.formats;

/**
 * A native ad's assets; a missing one is null.
 */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract NativeAd.Image getIcon();

    public abstract String getCallToAction();

    /**
     * Releases the ad once its screen is gone; the stand-in holds nothing to release.
     */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
