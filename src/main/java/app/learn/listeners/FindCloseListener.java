/*
 * Ad close callback that finishes LearnFindActivity as soon as the full-screen ad reports it was
 * closed.
 */
package app.learn.listeners;

import app.ads.fullscreen.AdCloseListener;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindCloseListener implements AdCloseListener {

    public final LearnFindActivity activity;

    public FindCloseListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }
}
