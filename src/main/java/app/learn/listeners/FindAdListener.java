/*
 * Receives ad-loading callbacks for LearnFindActivity. Every callback logs an event under a fixed
 * category string, using the activity TAG plus the callback name. A successful load also places
 * the delivered view into the activity's adLayout.
 */
package app.learn.listeners;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindAdListener implements AdListener {

    public final LearnFindActivity activity;

    public FindAdListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");
        activity.adLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps only one ad view in the container if onAdLoad is called more than
        // once.
        activity.adLayout.removeAllViews();
        activity.adLayout.addView(view);
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        // A failure only logs, so adLayout keeps whatever visibility it already had.
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdClick");
    }
}
