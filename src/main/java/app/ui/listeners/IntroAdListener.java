package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import c.i.b.b.b.a_2;
import c.i.b.b.b_2;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

/**
 * Puts a loaded ad into the workout intro screen's ad container and logs ad events. The failure
 * and click callbacks only log; they never hide the container.
 */
public class IntroAdListener implements a_2 {

    private final IntroWorkoutActivity activity;

    public IntroAdListener(IntroWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context caller, View view) {

        AppUtils.logEvent(activity, "广告统计", IntroWorkoutActivity.getTag(activity) + "-onAdLoad");

        // show the loaded ad view
        IntroWorkoutActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
        // Clearing before adding leaves exactly one ad view in the container, even if a load
        // arrives more than once.
        IntroWorkoutActivity.getAdLayout(activity).removeAllViews();
        IntroWorkoutActivity.getAdLayout(activity).addView(view);
    }

    @Override
    public void a(Context caller, b_2 error) {
        // Called when the ad fails to load.
        AppUtils.logEvent(activity, "广告统计", IntroWorkoutActivity.getTagForAds(activity) + "-onAdLoadFailed");
    }

    @Override
    public void a(Context caller) {

        // Called when the ad is clicked on.
        AppUtils.logEvent(activity, "广告统计", IntroWorkoutActivity.getTagForList(activity) + "-onAdClick");
    }
}
