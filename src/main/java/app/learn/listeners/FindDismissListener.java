/*
 * Receives the result of showing a full-screen ad for LearnFindActivity. When the ad could not be
 * shown, the activity finishes at once. A successful show leaves the activity running.
 */
package app.learn.listeners;

import app.ads.fullscreen.AdShowCallback;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindDismissListener implements AdShowCallback {

    public final LearnFindActivity activity;

    public FindDismissListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            activity.finish();
        }
    }
}
