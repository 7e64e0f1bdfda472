package com.ixviria.statussaver;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Application subclass, so initInterstitial runs once per process from onCreate and the static ad
 * below is shared by every activity.
 */
public class InterstitialLoad extends Application {


    /**
     * Set only in initInterstitial; calling loadAd before that fails on null.
     */
    public static InterstitialAd interstitialAd;



    public static void loadAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    public void initInterstitial() {

        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        // Whenever onAdClosed() fires, a new request is issued so the shared ad is refilled
        // for its next use.
        interstitialAd.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }

        });

        loadAd();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set up and preload the interstitial ad.
        initInterstitial();
    }


}
