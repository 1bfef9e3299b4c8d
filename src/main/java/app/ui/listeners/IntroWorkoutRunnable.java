package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

/**
 * Deferred task that calls the workout intro activity's initAds when the Runnable executes.
 */
public class IntroWorkoutRunnable implements Runnable {
    public final IntroWorkoutActivity activity;

    public IntroWorkoutRunnable(IntroWorkoutActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.initAds();
    }
}
