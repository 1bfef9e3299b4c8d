/*
 * Runnable that starts the workout for the given IntroWorkoutActivity through its static
 * startWorkout method, so the start can be handed to any code that takes a Runnable.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class IntroWorkoutRunner implements Runnable {

    private final IntroWorkoutActivity activity;

    public IntroWorkoutRunner(IntroWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntroWorkoutActivity.startWorkout(activity);
    }
}
