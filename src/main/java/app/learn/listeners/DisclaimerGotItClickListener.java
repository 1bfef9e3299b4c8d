/*
 * Closes LearnDisclaimerActivity when its "got it" button is tapped, first logging a male or
 * female click when learnType is 18 or 28.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnDisclaimerActivity;

public class DisclaimerGotItClickListener implements View.OnClickListener {

    public final LearnDisclaimerActivity activity;

    public DisclaimerGotItClickListener(LearnDisclaimerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 18: male, 28: female
        if (activity.learnType == 18) {
            AppUtils.logEvent(activity, activity.TAG, "click-male-got it");
        } else if (activity.learnType == 28) {
            AppUtils.logEvent(activity, activity.TAG, "click-female-got it");
        }
        // This runs for every learnType, so an unmatched value still exits, only without a logged
        // event.
        activity.onBackKey();
    }
}
