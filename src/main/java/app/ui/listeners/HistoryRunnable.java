/*
 * Deferred task that calls the history activity's initAd when the posted Runnable executes.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;

public class HistoryRunnable implements Runnable {
    public final HistoryActivity activity;

    public HistoryRunnable(HistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.initAd();
    }
}
