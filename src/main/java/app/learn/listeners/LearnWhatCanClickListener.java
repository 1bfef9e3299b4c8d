/*
 * Opens the can screen with a learn type derived from the current one and passes the activity's
 * TAG along.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnCanActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnWhatActivity;

public class LearnWhatCanClickListener implements View.OnClickListener {
    public final LearnWhatActivity activity;

    public LearnWhatCanClickListener(LearnWhatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Maps learnType 11 to 13 and 21 to 23; for any other value the click has no effect.
        if (activity.learnType == 11) {
            LearnCanActivity.launch(activity, activity.TAG, 13);
        } else if (activity.learnType == 21) {
            LearnCanActivity.launch(activity, activity.TAG, 23);
        }
    }
}
