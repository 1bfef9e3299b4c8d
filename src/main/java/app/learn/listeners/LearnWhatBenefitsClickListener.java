/*
 * Opens the benefits screen with a learn type derived from the current one and passes the
 * activity's TAG along.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnBenefitsActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnWhatActivity;

public class LearnWhatBenefitsClickListener implements View.OnClickListener {
    public final LearnWhatActivity activity;

    public LearnWhatBenefitsClickListener(LearnWhatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Maps learnType 11 to 12 and 21 to 22, so a type of 11 launches benefits with 12; any
        // other type makes the click do nothing.
        if (activity.learnType == 11) {
            LearnBenefitsActivity.launch(activity, activity.TAG, 12);
        } else if (activity.learnType == 21) {
            LearnBenefitsActivity.launch(activity, activity.TAG, 22);
        }
    }
}
