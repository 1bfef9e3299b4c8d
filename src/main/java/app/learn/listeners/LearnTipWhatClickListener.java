/*
 * Moves the tip screen from section1 to section2 after logging "click-male-what" or
 * "click-female-what". It uses the same slide-out-left, slide-in-right pair as the other section
 * handlers.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipWhatClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipWhatClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        AppUtils.logEvent(activity1, activity1.TAG, new StringBuilder("click-").append(activity.male ? "male" : "female").append("-what").toString());
        app.ui2.AppUtils.slideOutLeft(activity1, activity.section1);
        app.ui2.AppUtils.slideInRight(activity1, activity.section2);
        // The back button appears at this point because a section past section1 is now on screen.
        activity.backButton.setVisibility(View.VISIBLE);
    }
}
