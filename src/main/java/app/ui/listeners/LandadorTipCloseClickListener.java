/*
 * Close button handler for LandadorWorkoutTipActivity that logs a click-close event under the
 * activity TAG and then calls onBackKey.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.LandadorWorkoutTipActivity;

public class LandadorTipCloseClickListener implements View.OnClickListener{

    private final LandadorWorkoutTipActivity activity;

    public LandadorTipCloseClickListener(LandadorWorkoutTipActivity activity) {
        this.activity = activity;
    }

    /**
     * Logging comes first so the event is recorded before the activity's back handling runs.
     */
    @Override
    public void onClick(View view) {

        // log
        AppUtils.logEvent(activity, activity.TAG, "click-close");

        // back
        activity.onBackKey();
    }
}
