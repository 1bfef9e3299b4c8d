/*
 * Opens the how-to-find guide from LearnHowActivity. It passes the activity's TAG and a learnType
 * derived from the current one, and logs the matching click first.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnHowActivity;

public class HowFindClickListener implements View.OnClickListener {

    public final LearnHowActivity activity;

    public HowFindClickListener(LearnHowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 15/25: male/female "how", opens find screen as 16/26
        if (activity.learnType == 15) {
            AppUtils.logEvent(activity, activity.TAG, "click-male-how to find");
            // The passed type must agree with FindNextClickListener and FindPageChangeListener.
            // They treat 16 as the two-page guide and every other value as the three-page one.
            LearnFindActivity.launch(activity, activity.TAG, 16);
        } else if (activity.learnType == 25) {
            AppUtils.logEvent(activity, activity.TAG, "click-female-how to find");
            LearnFindActivity.launch(activity, activity.TAG, 26);
        }
    }
}
