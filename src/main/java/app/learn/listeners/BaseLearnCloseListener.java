/*
 * Ad-close callback that finishes the learn activity, so closing the full-screen ad also leaves
 * the screen the activity shows.
 */
package app.learn.listeners;

import app.ads.fullscreen.AdCloseListener;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.BaseLearnActivity;

public class BaseLearnCloseListener implements AdCloseListener {
    public final BaseLearnActivity activity;

    public BaseLearnCloseListener(BaseLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
