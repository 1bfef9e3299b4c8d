package app.ui.listeners;

import android.content.Context;
import android.view.View;

import sdk.ads.AdError;
import sdk.ads.core.listener.AdViewListener;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * Ad callbacks for the result screen. A loaded ad is shown in one of two containers.
 */
public class ResultAdListener implements AdViewListener {
    public final ResultWorkoutActivity activity;

    public ResultAdListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", ResultWorkoutActivity.getTagForAdLoad(activity) + "-onAdLoad");
        // The switch state at load time picks the container. The other container is left
        // unchanged.
        if (ResultWorkoutActivity.isSwitchOn(activity)) {
            ResultWorkoutActivity.getSwitchOnAdLayout(activity).setVisibility(View.VISIBLE);
            // Clearing first leaves only the newest ad in the container if loads repeat.
            ResultWorkoutActivity.getSwitchOnAdLayout(activity).removeAllViews();
            ResultWorkoutActivity.getSwitchOnAdLayout(activity).addView(view);
        } else {
            ResultWorkoutActivity.getSwitchOffAdLayout(activity).setVisibility(View.VISIBLE);
            ResultWorkoutActivity.getSwitchOffAdLayout(activity).removeAllViews();
            ResultWorkoutActivity.getSwitchOffAdLayout(activity).addView(view);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError adError) {
        AppUtils.logEvent(activity, "广告统计", ResultWorkoutActivity.getTagForAdLoadFailed(activity) + "-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", ResultWorkoutActivity.getTagForAdClick(activity) + "-onAdClick");
    }
}
