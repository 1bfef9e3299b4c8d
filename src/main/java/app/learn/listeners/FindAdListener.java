package app.learn.listeners;

import android.content.Context;
import android.view.View;

import adlib.AdError;
import adlib.listener.AdListener;
import app.analytics.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindAdListener implements AdListener {

    public final LearnFindActivity activity;

    public FindAdListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the container visible and replaces its contents with the new ad view. removeAllViews
     * keeps repeated loads from stacking views.
     */
    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", LearnFindActivity.getTagForMethod(activity) + "-onAdLoad");
        LearnFindActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
        LearnFindActivity.getAdLayout(activity).removeAllViews();
        LearnFindActivity.getAdLayout(activity).addView(view);
    }

    /**
     * A failed load only logs. The container keeps whatever visibility and views it already had.
     */
    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        AppUtils.logEvent(activity, "广告统计", LearnFindActivity.getTagForInit(activity) + "-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", LearnFindActivity.getTagForAd(activity) + "-onAdClick");
    }
}
