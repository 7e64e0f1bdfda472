// Stand-in for the ad SDK's NativeAd (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    /**
     * An image asset of a native ad.
     */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
