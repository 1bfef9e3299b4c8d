/*
 * Deferred task that calls the activity's initAd when run, so ad setup can be posted to run later
 * instead of inline.
 */
package app.learn.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindStartRunnable implements Runnable {

    public final LearnFindActivity activity;

    public FindStartRunnable(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAd();
    }
}
