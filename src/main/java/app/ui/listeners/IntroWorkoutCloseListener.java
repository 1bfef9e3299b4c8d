/*
 * Close handler for the full-screen ad. When the ad closes, it starts the workout through the
 * activity's static startWorkout.
 */
package app.ui.listeners;

import app.ads.fullscreen.AdCloseListener;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class IntroWorkoutCloseListener implements AdCloseListener {
    public final IntroWorkoutActivity activity;

    public IntroWorkoutCloseListener(IntroWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        IntroWorkoutActivity.startWorkout(activity);
    }
}
