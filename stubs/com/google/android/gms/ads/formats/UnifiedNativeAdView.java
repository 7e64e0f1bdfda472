// Stand-in for the ad SDK's UnifiedNativeAdView (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Holds the views of one native ad. setNativeAd shows the ad's icon, its only image here, in the
 * media view.
 */
public class UnifiedNativeAdView extends FrameLayout {

    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public MediaView getMediaView() {
        return mediaView;
    }

    /**
     * With no ad server there is nowhere for a click to go, so the view is not wired.
     */
    public void setCallToActionView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
        if (mediaView != null && ad.getIcon() != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(ad.getIcon().getDrawable());
            mediaView.removeAllViews();
            mediaView.addView(image);
        }
    }
}
