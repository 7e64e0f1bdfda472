// Stand-in for the ad SDK's NativeAdOptions (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads.formats;

/**
 * Options of a native ad request; with no ad server they change nothing.
 */
public class NativeAdOptions {

    private NativeAdOptions() {
    }

    public static class Builder {

        public Builder c(int value) {
            return this;
        }

        public Builder setAdChoicesPlacement(int value) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
