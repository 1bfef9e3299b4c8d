/*
 * Got-it button handler for LandadorWorkoutTipActivity that logs a click-got event under the
 * activity TAG and then calls onBackKey.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.LandadorWorkoutTipActivity;

public class LandadorTipGotItClickListener implements View.OnClickListener{

    private final LandadorWorkoutTipActivity activity;

    public LandadorTipGotItClickListener(LandadorWorkoutTipActivity activity) {
        this.activity = activity;
    }

    /**
     * Behaves like the close handler; only the logged event name differs.
     */
    @Override
    public void onClick(View view) {

        // log
        AppUtils.logEvent(activity, activity.TAG, "click-got");

        // back
        activity.onBackKey();
    }
}
