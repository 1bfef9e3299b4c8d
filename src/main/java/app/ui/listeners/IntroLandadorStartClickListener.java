/*
 * Start-button handler for the intro screen. When the activity is not ready, a tap logs the
 * workout's level and day, calls scheduleReady and requests a full-screen ad. An
 * IntroLandadorWorkoutCallback handles the ad's outcome.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.fullscreen.StartFullScreenAd;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;

public class IntroLandadorStartClickListener implements View.OnClickListener {
    public final IntroLandadorActivity activity;

    public IntroLandadorStartClickListener(IntroLandadorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // While ready is true, taps do nothing: no log, no ad request.
        if (!activity.ready) {
            AppUtils.logWorkoutClick(activity, activity.workoutLandador.getLevel(), activity.workoutLandador.getDay(), "-start");
            activity.scheduleReady();
            // The callback starts the workout directly when the ad reports it did not succeed.
            StartFullScreenAd.getInstance().showAd(activity, "WorkoutStartScreen", new IntroLandadorWorkoutCallback(this));
        }
    }
}
