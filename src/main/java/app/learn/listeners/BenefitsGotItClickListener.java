/*
 * Handles the "got it" button on the learn benefits screen: it logs a male or female click event,
 * chosen by the activity's learnType, then leaves through the activity's onBackKey. Any learnType
 * other than 12 or 22 neither logs nor navigates, so the tap has no effect.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnBenefitsActivity;

public class BenefitsGotItClickListener implements View.OnClickListener {

    public final LearnBenefitsActivity activity;

    public BenefitsGotItClickListener(LearnBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 12: male benefits, 22: female benefits
        if (activity.learnType == 12) {
            AppUtils.logEvent(activity, activity.TAG, "click-male-got it");
            activity.onBackKey();
        } else if (activity.learnType == 22) {
            AppUtils.logEvent(activity, activity.TAG, "click-female-got it");
            activity.onBackKey();
        }
    }
}
