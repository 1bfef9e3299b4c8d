package app.ads.resultcard;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import c.i.b.b.b_2;
import c.i.b.b.b.d_2;

/**
 * Load failures and clicks are only logged. A successful load hands its view to the card, where
 * showAd can attach it.
 */
public class ResultCardListener implements d_2 {
    public final ResultCardAd card;

    public ResultCardListener(ResultCardAd card) {
        this.card = card;
    }

    @Override
    public void a(Context context, b_2 cause) {
        AppUtils.logEvent(context, "广告统计", "ResultCard-onAdLoadFailed");
    }

    @Override
    public void a(Context context) {
        AppUtils.logEvent(context, "广告统计", "ResultCard-onAdClick");
    }

    @Override
    public void a(Context context, View view) {
        AppUtils.logEvent(context, "广告统计", "ResultCard-onAdLoad");
        card.adView = view;
    }
}
