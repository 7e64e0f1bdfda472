// Stand-in for the ad SDK's MobileAds (no ad service here): see README.md, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;

/**
 * There is no ad service to set up, so initialising does nothing.
 */
public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }
}
