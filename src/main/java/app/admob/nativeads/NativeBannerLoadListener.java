/*
 * Handles a loaded native ad for a banner. It stores the ad on the banner, logs the event, and
 * builds a view through the banner's createView with its adLayout. It then hands the view, or an
 * error, to the banner's callback.
 */
package app.admob.nativeads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.admob.sdk.log.AdLogger;
import app.base.utils.strings.StringUtils;

public class NativeBannerLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeBannerAd banner;
    public final Activity activity;

    public NativeBannerLoadListener(NativeBannerAd banner, Activity activity) {
        this.banner = banner;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Stored before the view is built, so the banner keeps the ad even when view creation
        // fails.
        banner.nativeAd = nativeAd;

        AdLogger.getInstance().log(activity, "AdmobNativeBanner:onUnifiedNativeAdLoaded");
        View adView = this.banner.createView(activity, banner.adLayout, nativeAd);

        // With no callback set, the view is still built but nobody is told.
        if (banner.callback != null) {
            if (adView != null) {
                banner.callback.onAdLoaded(activity, adView);
            } else {
                // A null view goes out as an error report instead of onAdLoaded.
                StringUtils.reportError("AdmobNativeBanner:getAdView failed", banner.callback, activity);
            }
        }
    }
}
