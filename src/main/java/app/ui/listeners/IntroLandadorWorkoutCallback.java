package app.ui.listeners;

import app.ads.fullscreen.AdShowCallback;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;

/**
 * Result handler for the start-screen ad. On a false result it starts the workout at once. On true
 * it does nothing here, so starting the workout is left to another path.
 */
public class IntroLandadorWorkoutCallback implements AdShowCallback {
    public final IntroLandadorStartClickListener parent;

    public IntroLandadorWorkoutCallback(IntroLandadorStartClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            parent.activity.startDoLandador();
        }
    }
}
