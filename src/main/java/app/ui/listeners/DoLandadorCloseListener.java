/*
 * Ad-close callback for the exercise screen that finishes DoLandadorActivity, so closing the
 * full-screen ad also closes that screen.
 */
package app.ui.listeners;

import app.ads.fullscreen.AdCloseListener;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

public class DoLandadorCloseListener implements AdCloseListener {
    public final DoLandadorActivity activity;

    public DoLandadorCloseListener(DoLandadorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
