/*
 * Runnable that calls the learn activity's initAd, so ad setup can be posted or delayed instead of
 * running inline.
 */
package app.learn.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.BaseLearnActivity;

public class BaseLearnRunnable implements Runnable {
    public final BaseLearnActivity activity;

    public BaseLearnRunnable(BaseLearnActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAd();
    }
}
