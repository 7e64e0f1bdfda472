/*
 * Checks how one native ad fills the three places that show it: the splash screen, the home screen
 * and the exit dialog that back opens on home. Each test sets the ad that loads deliver, then
 * assertEveryAdView opens all three places and checks each one with assertShown. assertShown takes
 * the view ids in a fixed order because each layout names them differently. The ad is cleared
 * after each test so that later tests start without one.
 */
package com.ixviria.statussaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ixviria.statussaver.home_world.HomeActivity_world;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    /**
     * A single shared drawable, so assertShown can compare the icon view's drawable with the ad's
     * icon using assertSame.
     */
    private final Drawable icon = new ColorDrawable(Color.RED);

    @After
    public void emptyAdService() {
        AdLoader.setAdForTests(null);
    }

    /**
     * Builds an ad from fixed parts; withIcon false makes getIcon return null, and a null body or
     * action stands for an ad without that part.
     */
    private UnifiedNativeAd ad(final String headline, final String body, final boolean withIcon, final String action) {
        return new UnifiedNativeAd() {
            @Override
            public String getHeadline() {
                return headline;
            }

            @Override
            public String getBody() {
                return body;
            }

            @Override
            public NativeAd.Image getIcon() {
                return !withIcon ? null : new NativeAd.Image() {
                    @Override
                    public Drawable getDrawable() {
                        return icon;
                    }
                };
            }

            @Override
            public String getCallToAction() {
                return action;
            }
        };
    }

    /**
     * Checks an ad view whose views have the ids given in the order headline, body, icon, call
     * to action, media; a null expected text means that part is hidden.
     */
    private void assertShown(View adView, String body, String action, int... ids) {
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("Headline", ((TextView) adView.findViewById(ids[0])).getText().toString());
        TextView bodyView = adView.findViewById(ids[1]);
        assertEquals(body == null ? View.GONE : View.VISIBLE, bodyView.getVisibility());
        ImageView iconView = adView.findViewById(ids[2]);
        // The icon's visibility is checked against body as well, so both tests here pair a missing
        // body with a missing icon.
        assertEquals(body == null ? View.GONE : View.VISIBLE, iconView.getVisibility());
        TextView actionView = adView.findViewById(ids[3]);
        assertEquals(action == null ? View.GONE : View.VISIBLE, actionView.getVisibility());
        MediaView media = adView.findViewById(ids[4]);
        // Texts, icon and media are checked only when the ad has them; with a null body, the
        // contents of the hidden views are left unchecked.
        if (body != null) {
            assertEquals(body, bodyView.getText().toString());
            assertSame(icon, iconView.getDrawable());
            assertEquals(action, actionView.getText().toString());
            // The first child of the media view is expected to be an ImageView that is scaled with
            // CENTER_CROP.
            assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) media.getChildAt(0)).getScaleType());
        }
    }

    private void assertEveryAdView(String body, String action) {
        Splash_pro splash = Robolectric.buildActivity(Splash_pro.class).setup().get();
        assertShown(splash.findViewById(R.id.nativeAdview), body, action,
                R.id.tvAdTitle, R.id.tvAdBody, R.id.ivAdIcon, R.id.ad_call_to_action, R.id.ad_media);

        HomeActivity_world home = TestApp.home();
        assertShown(home.findViewById(R.id.nativeAdview), body, action,
                R.id.tvAdTitle, R.id.tvAdBody, R.id.ivAdIcon, R.id.btnAdCallToAction, R.id.ad_media);

        // Back on home opens the exit dialog, whose ad views carry the ED ids; Cancel then closes
        // the dialog so home stays open for the next check.
        home.onBackPressed();
        assertShown(DialogManager.getDialog().findViewById(R.id.exitNativeAdView), body, action,
                R.id.tvAdTitleED, R.id.tvAdBodyED, R.id.ivAdIconED, R.id.btnAdCallToActionED, R.id.fb_ad_media_ed);
        DialogManager.getDialog().findViewById(R.id.btnCancel).performClick();
    }

    @Test
    public void deliveredAdFillsSplashHomeAndExitAdViews() {
        // Every part is present, so body, icon and action must be shown with the ad's own values.
        AdLoader.setAdForTests(ad("Headline", "Body", true, "Install"));
        assertEveryAdView("Body", "Install");
    }

    @Test
    public void missingPartsOfTheAdAreHidden() {
        // The ad has only a headline, so body, icon and action must all be GONE in each of the
        // three views.
        AdLoader.setAdForTests(ad("Headline", null, false, null));
        assertEveryAdView(null, null);
    }
}
