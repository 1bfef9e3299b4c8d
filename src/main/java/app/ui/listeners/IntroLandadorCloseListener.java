package app.ui.listeners;

import app.ads.fullscreen.AdCloseListener;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;

/**
 * When the full-screen ad closes, the flow continues into the landador workout.
 */
public class IntroLandadorCloseListener implements AdCloseListener {
    public final IntroLandadorActivity activity;

    public IntroLandadorCloseListener(IntroLandadorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.startDoLandador();
    }
}
