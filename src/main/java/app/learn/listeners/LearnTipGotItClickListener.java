/*
 * Got-it handler: it logs "click-male-what-got it" or its female form, then leaves through
 * onBackKey, the same call the back button makes, instead of finishing the activity directly.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipGotItClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipGotItClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        AppUtils.logEvent(activity1, activity1.TAG, new StringBuilder("click-").append(activity.male ? "male" : "female").append("-what-got it").toString());
        activity.onBackKey();
    }
}
