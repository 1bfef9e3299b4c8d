/*
 * Opens the how screen through LearnHowActivity.start, passing the activity's TAG and a learn type
 * derived from the current one.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnHowActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnWhatActivity;

public class LearnWhatHowClickListener implements View.OnClickListener {
    public final LearnWhatActivity activity;

    public LearnWhatHowClickListener(LearnWhatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Maps learnType 11 to 15 and 21 to 25; for any other value the click has no effect.
        if (activity.learnType == 11) {
            LearnHowActivity.start(activity, activity.TAG, 15);
        } else if (activity.learnType == 21) {
            LearnHowActivity.start(activity, activity.TAG, 25);
        }
    }
}
