/*
 * Receives the outcome of a full-screen ad show attempt for IntroWorkoutActivity; only a failed
 * show leads to onBackKey.
 */
package app.ui.listeners;

import app.ads.fullscreen.AdShowCallback;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class IntroWorkoutDialogListener implements AdShowCallback {

    private final IntroWorkoutActivity activity;

    public IntroWorkoutDialogListener(IntroWorkoutActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResult(boolean success) {

        // When the ad did show, this callback does nothing and leaves the activity as it is.
        if(!success){

            activity.onBackKey();
        }
    }
}
