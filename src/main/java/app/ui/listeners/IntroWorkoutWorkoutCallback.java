package app.ui.listeners;

import app.ads.fullscreen.AdShowCallback;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

/**
 * Ad-result handler tied to a WorkoutStartClickListener. A false result starts the workout
 * immediately through the parent's activity. A true result does nothing here.
 */
public class IntroWorkoutWorkoutCallback implements AdShowCallback {
    public final WorkoutStartClickListener parent;

    public IntroWorkoutWorkoutCallback(WorkoutStartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            IntroWorkoutActivity.startWorkout(parent.activity);
        }
    }
}
