/*
 * Ad callbacks for the rest-day screen. Each callback logs an event under a fixed category, made
 * from the activity tag and the callback name, and a successful load also places the ad view in
 * adLayout.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;

public class RestDayAdListener implements AdListener {

    private final RestDayActivity activity;

    public RestDayAdListener(RestDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");
        // The layout is shown and emptied before the view is added, so a later load replaces the
        // old ad view instead of adding a second one.
        activity.adLayout.setVisibility(View.VISIBLE);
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
