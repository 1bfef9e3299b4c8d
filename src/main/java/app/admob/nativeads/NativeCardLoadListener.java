/*
 * Handles a loaded native ad for a card. It stores the ad on the card, logs the event, and builds
 * a view from the card's adLayout with createView. The card's callback then gets either that view
 * or an error report.
 */
package app.admob.nativeads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.admob.sdk.log.AdLogger;
import app.base.utils.strings.StringUtils;

public class NativeCardLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final NativeCardAd card;
    public final Activity activity;

    public NativeCardLoadListener(NativeCardAd nativeCardAd, Activity activity) {
        this.card = nativeCardAd;
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Set first so the card keeps the ad even if building its view fails.
        card.nativeAd = nativeAd;

        AdLogger.getInstance().log(activity, "AdmobNativeCard:onUnifiedNativeAdLoaded");
        View adView = card.createView(activity, card.adLayout, nativeAd);
        // The view is checked before the callback, so a null view without a callback is ignored,
        // the same outcome the banner path gives.
        if (adView != null) {
            if (card.callback != null) {
                card.callback.onAdLoaded(activity, adView);
            }
        } else {
            if (card.callback != null) {
                // A null view is reported as an error rather than passed to onAdLoaded.
                StringUtils.reportError("AdmobNativeCard:getAdView return null", card.callback, activity);
            }
        }
    }
}
