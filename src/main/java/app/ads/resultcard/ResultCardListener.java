/*
 * Logs native card ad events and hands each loaded ad view to ResultCardAd. A failure leaves
 * adView unchanged, so showAd keeps returning false if nothing loaded earlier.
 */
package app.ads.resultcard;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;

public class ResultCardListener implements AdListener {
    public final ResultCardAd card;

    public ResultCardListener(ResultCardAd card) {
        this.card = card;
    }

    @Override
    public void onAdLoadFailed(Context context, AdError cause) {
        AppUtils.logEvent(context, "广告统计", "ResultCard-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(context, "广告统计", "ResultCard-onAdClick");
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(context, "广告统计", "ResultCard-onAdLoad");
        // Each onAdLoad overwrites adView, and showAd places whichever view was stored last.
        card.adView = view;
    }
}
