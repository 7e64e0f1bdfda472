/*
 * Runs a splash screen that animates a logo and two text views in, while loading an interstitial
 * ad and one native ad in parallel. After 4 seconds it plays reverse animations and shows a
 * progress bar. When the last reverse animation ends, it either shows the interstitial if it is
 * loaded, or goes straight to HomeActivity_world and finishes. The native ad arrives through
 * loadNativeAd's callback and is kept in nativeAd so onDestroy can release it. It is drawn into
 * the layout by populateNativeAd. The back button is ignored, so the screen is only left through
 * the animation-end path.
 */
package com.ixviria.statussaver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ixviria.statussaver.home_world.HomeActivity_world;

import de.hdodenhof.circleimageview.CircleImageView;

public class Splash_pro extends AppCompatActivity {

    ProgressBar progressBar;

    Typeface typeface;


    /**
     * A per-activity interstitial created in onCreate, separate from the static one held by
     * InterstitialLoad.
     */
    InterstitialAd interstitialAd;


    private ImageView logoView;
    private TextView trackTextView;
    private TextView proTextView;

    /**
     * Reused for every load. After startExitAnimation it holds the proTextView reverse animation,
     * the only one with a listener.
     */
    private Animation animation;

    /**
     * The loaded native ad, destroyed with this activity.
     */
    private UnifiedNativeAd nativeAd;

    /**
     * Binds the ad's headline, body, icon and call-to-action into the views under nativeAdView.
     * Any body, icon or call-to-action the ad lacks is hidden with GONE. The filled view is then
     * handed the ad and made visible.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd) {

        UnifiedNativeAdView nativeAdView = findViewById(R.id.nativeAdview);
        TextView titleTextView = findViewById(R.id.tvAdTitle);
        CircleImageView iconImageView = findViewById(R.id.ivAdIcon);
        TextView descriptionTextView = findViewById(R.id.tvAdBody);
        Button cta = findViewById(R.id.ad_call_to_action);

        MediaView mediaView = findViewById(R.id.ad_media);
        titleTextView.setText(nativeAd.getHeadline());
        nativeAdView.setMediaView(mediaView);

        // The media view adds its children at runtime. Any ImageView child is switched to
        // CENTER_CROP so the image fills the media area.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });


        if (nativeAd.getBody() != null) {
            descriptionTextView.setText(nativeAd.getBody());
        } else {
            descriptionTextView.setVisibility(View.GONE);
        }

        if (nativeAd.getIcon() == null) {
            iconImageView.setVisibility(View.GONE);
        } else {
            iconImageView.setVisibility(View.VISIBLE);
            iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
        }

        if (nativeAd.getCallToAction() == null) {
            cta.setVisibility(View.GONE);
        } else {
            cta.setVisibility(View.VISIBLE);
            cta.setText(nativeAd.getCallToAction());
            // A call-to-action button is registered on the ad view only when the ad supplies a
            // call-to-action.
            nativeAdView.setCallToActionView(cta);
        }

        nativeAdView.setNativeAd(nativeAd);

        nativeAdView.setVisibility(View.VISIBLE);

    }


    /**
     * Each animation is loaded into the shared field in turn and started on its own view, so all
     * three play at the same time.
     */
    private void startLogoAnimations() {


        animation = AnimationUtils.loadAnimation(this, R.anim.esylogo_animation);
        logoView.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.esyapp_name_animation);
        trackTextView.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.esypro_animation);
        proTextView.startAnimation(animation);

    }

    public void startExitAnimation() {

        animation = AnimationUtils.loadAnimation(this, R.anim.esylogo_animation_back);
        logoView.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.esyapp_name_animation_back);
        trackTextView.startAnimation(animation);
        animation = AnimationUtils.loadAnimation(this, R.anim.esypro_animation_back);
        proTextView.startAnimation(animation);

        // Only the last started animation gets this listener, so navigation waits for the pro text
        // animation to end, not the logo or name animations.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // When isLoaded() is true, show() is called and navigation is left to onAdClosed().
                // Otherwise the home screen opens at once and the splash finishes.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    startActivity(new Intent(getApplicationContext(), HomeActivity_world.class));
                    finish();
                }

                // When onAdClosed() fires, the home screen opens, the splash finishes, and a fresh
                // request refills the ad.
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        startActivity(new Intent(getApplicationContext(), HomeActivity_world.class));
                        finish();
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                    }
                });
            }
        });


    }


    /**
     * NoOfAds is the number of ads asked for in one request. adChoiceId is passed to the options
     * builder's setAdChoicesPlacement(), and callback receives each loaded ad.
     */
    public void loadNativeAd(Context context, int NoOfAds, String adId, int adChoiceId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener callback) {

        AdLoader.Builder builder = new AdLoader.Builder(context, adId);

        builder.forUnifiedNativeAd(callback);

        NativeAdOptions builder_options =
                new NativeAdOptions.Builder()
                        .c(2)
                        .setAdChoicesPlacement(adChoiceId)
                        .build();


        builder.withNativeAdOptions(builder_options);

        AdLoader adLoader = builder.build();
        // Asks for NoOfAds ads in one request. onCreate passes 1, so a single ad is requested and
        // delivered to the callback.
        adLoader.loadAds(new AdRequest.Builder().build(), NoOfAds);
    }


    /**
     * The empty body swallows Back, so the splash cannot be left before the exit animation
     * finishes.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    protected void onDestroy() {
        // nativeAd is still null if no ad was loaded before the activity was destroyed.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a window feature
        // is requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_spalsh);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));

        // loading our interstitial ad
        interstitialAd.loadAd(new AdRequest.Builder().build());


        //for loading native ad
        loadNativeAd(Splash_pro.this, 1, getString(R.string.native_id), 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Kept in the field before binding so onDestroy can destroy this ad.
                Splash_pro.this.nativeAd = nativeAd;
                populateNativeAd(nativeAd);
            }
        });




        progressBar = findViewById(R.id.progressBar2);


        logoView = findViewById(R.id.main_logo);
        trackTextView = findViewById(R.id.main_track_txt);
        trackTextView.setTypeface(typeface);

        proTextView = findViewById(R.id.main_pro_txt);
        proTextView.setTypeface(typeface, Typeface.BOLD);

        // Skipped when the activity is recreated from saved state, so the entrance animation does
        // not replay then.
        if (savedInstanceState == null) {
            startLogoAnimations();
        }

        // Posted on every creation, including recreation. Handler() uses the main thread's looper
        // here, so 4000 ms later the exit animation starts and the progress bar appears on the UI
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startExitAnimation();

                progressBar.setVisibility(View.VISIBLE);

            }
        }, 4000);



    }

}
