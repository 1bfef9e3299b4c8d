/*
 * Ad callbacks for the result screen. Each logs under a fixed category with the activity's TAG and
 * the callback name, and a loaded ad is placed in one of two containers.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ResultAdListener implements AdListener {
    public final ResultWorkoutActivity activity;

    public ResultAdListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");
        // switchOn picks the container: true uses adLayout1 and false uses adLayout2. The other
        // container is left untouched, so an ad shown earlier in it stays.
        if (activity.switchOn) {
            activity.adLayout1.setVisibility(View.VISIBLE);
            // Clearing first means a repeat load replaces the ad in that container instead of
            // adding a second one.
            activity.adLayout1.removeAllViews();
            activity.adLayout1.addView(view);
        } else {
            activity.adLayout2.setVisibility(View.VISIBLE);
            activity.adLayout2.removeAllViews();
            activity.adLayout2.addView(view);
        }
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
