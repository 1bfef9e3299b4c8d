package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

/**
 * Ad callbacks for the exercise screen. A loaded view is only stored in adView; RestFragment
 * attaches it.
 * Every callback logs under the same fixed category.
 */
public class DoLandadorAdListener implements AdListener {
    public final DoLandadorActivity activity;

    public DoLandadorAdListener(DoLandadorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        activity.adView = view;
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");
    }

    @Override
    public void onAdLoadFailed(Context context, AdError adError) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdClick");
    }
}
