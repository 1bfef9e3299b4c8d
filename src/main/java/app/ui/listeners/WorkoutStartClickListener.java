/*
 * Start button handler for IntroWorkoutActivity that logs the workout's level and day with a
 * -start suffix, then asks the shared StartFullScreenAd instance to show its ad for the
 * WorkoutStartScreen placement, passing an IntroWorkoutWorkoutCallback built around this listener.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import app.ads.fullscreen.StartFullScreenAd;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class WorkoutStartClickListener implements View.OnClickListener{

    /**
     * Package-visible rather than private, so other classes in this package can read the activity
     * through the listener.
     */
    final IntroWorkoutActivity activity;

    public WorkoutStartClickListener(IntroWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // log
        AppUtils.logWorkoutClick(activity,
                activity.workout.getLevel(),
                activity.workout.getDay(),
                "-start" );

        // show start
        StartFullScreenAd.getInstance()
                .showAd(
                        activity,
                        "WorkoutStartScreen",
                        new IntroWorkoutWorkoutCallback(this)
                );
    }
}
