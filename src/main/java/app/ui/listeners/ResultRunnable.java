/*
 * Runnable that calls the result activity's initAd, so ad setup can be posted or delayed instead
 * of running inline.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ResultRunnable implements Runnable {
    public final ResultWorkoutActivity activity;

    public ResultRunnable(ResultWorkoutActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAd();
    }
}
