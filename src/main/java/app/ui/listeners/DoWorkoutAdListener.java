/*
 * Ad callbacks for DoWorkoutActivity. A successful load hands the ad view to the activity's
 * rootView field. Load, failure and click each log an event under a fixed category, with a tag
 * naming the activity and the callback.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

public class DoWorkoutAdListener implements AdListener {
    public final DoWorkoutActivity activity;

    public DoWorkoutAdListener(DoWorkoutActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoad(Context context, View view) {
        // Only stores the view: nothing here adds it to a layout.
        activity.rootView = view;
        AppUtils.logEvent(activity, "广告统计", "DoWorkoutActivity-onAdLoad");
    }


    @Override
    public void onAdLoadFailed(Context context, AdError errorCode) {
        AppUtils.logEvent(activity, "广告统计", "DoWorkoutActivity-onAdLoadFailed");
    }


    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", "DoWorkoutActivity-onAdClick");
    }
}
