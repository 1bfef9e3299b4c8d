/*
 * Closes LearnCanActivity when its "got it" button is tapped, first logging a male or female click
 * when learnType is 13 or 23.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnCanActivity;

public class CanGotItClickListener implements View.OnClickListener {

    public final LearnCanActivity activity;

    public CanGotItClickListener(LearnCanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 13: male, 23: female
        if (activity.learnType == 13) {
            AppUtils.logEvent(activity, activity.TAG, "click-male-got it");
        } else if (activity.learnType == 23) {
            AppUtils.logEvent(activity, activity.TAG, "click-female-got it");
        }
        // Navigation sits outside the branches, so any learnType still leaves the screen, just
        // without a logged event.
        activity.onBackKey();
    }
}
