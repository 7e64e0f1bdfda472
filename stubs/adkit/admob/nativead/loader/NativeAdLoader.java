// Stand-in for the adkit library's NativeAdLoader, over the ad SDK's AdLoader: see README.md, "Stand-ins".
package adkit.admob.nativead.loader;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoader {

    private NativeAdLoader() {
    }

    /**
     * Asks for count native ads of the unit adId; adChoiceId goes to the options builder's
     * setAdChoicesPlacement(), and callback receives each loaded ad.
     */
    public static void load(Context context, int count, String adId, int adChoiceId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener callback) {
        AdLoader adLoader = new AdLoader.Builder(context, adId)
                .forUnifiedNativeAd(callback)
                .withNativeAdOptions(new NativeAdOptions.Builder().c(2).setAdChoicesPlacement(adChoiceId).build())
                .build();
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }
}
