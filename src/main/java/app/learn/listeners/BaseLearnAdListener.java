/*
 * Relays ad events for a learn screen. Each callback logs an event under one fixed category, named
 * by the activity's TAG plus the callback name. A successful load also puts the ad view on screen
 * in the activity's adLayout.
 */
package app.learn.listeners;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.BaseLearnActivity;

public class BaseLearnAdListener implements AdListener {
    public final BaseLearnActivity activity;

    public BaseLearnAdListener(BaseLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");
        activity.adLayout.setVisibility(View.VISIBLE);
        // Clearing the container first means a later load replaces the earlier ad instead of
        // adding a second view beside it.
        activity.adLayout.removeAllViews();
        activity.adLayout.addView(view);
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
