/*
 * Receives whether a full-screen ad was shown on a learn screen. When it was not, the activity
 * finishes at once; when it was, this callback does nothing.
 */
package app.learn.listeners;

import app.ads.fullscreen.AdShowCallback;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.BaseLearnActivity;

public class BaseLearnDialogListener implements AdShowCallback {
    public final BaseLearnActivity activity;

    public BaseLearnDialogListener(BaseLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean shown) {
        if (!shown) {
            activity.finish();
        }
    }
}
