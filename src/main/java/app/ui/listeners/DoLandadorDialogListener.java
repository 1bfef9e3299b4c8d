/*
 * Receives whether the full-screen ad was shown on the exercise screen. If it was not, the
 * activity finishes straight away; otherwise this callback does nothing.
 */
package app.ui.listeners;

import app.ads.fullscreen.AdShowCallback;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

public class DoLandadorDialogListener implements AdShowCallback {
    public final DoLandadorActivity activity;

    public DoLandadorDialogListener(DoLandadorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean shown) {
        if (!shown) {
            activity.finish();
        }
    }
}
