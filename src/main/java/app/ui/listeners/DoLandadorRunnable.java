/*
 * Runnable that calls the exercise activity's initAds, so ad setup can be posted or delayed
 * instead of running inline.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

public class DoLandadorRunnable implements Runnable {
    public final DoLandadorActivity activity;

    public DoLandadorRunnable(DoLandadorActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initAds();
    }
}
