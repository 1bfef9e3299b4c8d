/*
 * Click handler for LandadorWorkoutTipActivity that logs a click-space event under the activity
 * TAG and then calls onBackKey.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.LandadorWorkoutTipActivity;

public class LandadorTipSpaceClickListener implements View.OnClickListener{

    private final LandadorWorkoutTipActivity activity;

    public LandadorTipSpaceClickListener(LandadorWorkoutTipActivity activity) {
        this.activity = activity;
    }

    /**
     * Behaves like the close and got-it handlers; only the logged event name differs.
     */
    @Override
    public void onClick(View view) {

        // log
        AppUtils.logEvent(activity, activity.TAG, "click-space");

        // back
        activity.onBackKey();

    }
}
