/*
 * When a full-screen ad is closed, IntroWorkoutActivity's onBackKey is called so the activity's
 * own back handling runs.
 */
package app.ui.listeners;

import app.ads.fullscreen.AdCloseListener;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class IntroWorkoutCloseListener2 implements AdCloseListener {

    private final IntroWorkoutActivity activity;

    public IntroWorkoutCloseListener2(IntroWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {

        activity.onBackKey();
    }
}
