/*
 * Ad callbacks for the intro workout screen: each event is logged under a fixed category string
 * with the activity TAG plus the event name, and a successful load puts the ad view into the
 * activity's adLayout.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class IntroAdListener implements AdListener {

    private final IntroWorkoutActivity activity;

    public IntroAdListener(IntroWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoad(Context caller, View view) {

        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");

        // show the loaded ad view
        activity.adLayout.setVisibility(View.VISIBLE);
        // Clearing first keeps only one ad in the container when onAdLoad fires more than once.
        activity.adLayout.removeAllViews();
        activity.adLayout.addView(view);
    }

    /**
     * A failed load only logs; adLayout keeps whatever visibility and content it already had.
     */
    @Override
    public void onAdLoadFailed(Context caller, AdError error) {
        // Called when the ad fails to load.
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context caller) {

        // Called when the ad is clicked on.
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdClick");
    }
}
