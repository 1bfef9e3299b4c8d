/*
 * Close-button handler for the tip screen: it logs a click event under the activity's TAG and then
 * finishes the activity.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipButtonCloseListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipButtonCloseListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        // The event name carries the gender flag, giving "click-male-btn close" or
        // "click-female-btn close", so male and female tips are counted apart.
        AppUtils.logEvent(activity1, activity1.TAG, new StringBuilder("click-").append(activity.male ? "male" : "female").append("-btn close").toString());
        activity.finish();
    }
}
