/*
 * Runnable wrapper around RestDayActivity.initAd, so ad setup can be passed to anything that runs
 * a Runnable.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;

public class RestDayRunnable implements Runnable {

    private final RestDayActivity activity;

    public RestDayRunnable(RestDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAd();
    }
}
