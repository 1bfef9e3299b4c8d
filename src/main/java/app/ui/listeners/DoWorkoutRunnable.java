/*
 * Runnable that calls the workout activity's initAd, so ad setup can be posted to a handler
 * instead of running inline.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

public class DoWorkoutRunnable implements Runnable {
    public final DoWorkoutActivity activity;

    public DoWorkoutRunnable(DoWorkoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAd();
    }
}
