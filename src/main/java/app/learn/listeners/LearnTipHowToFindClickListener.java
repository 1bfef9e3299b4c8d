/*
 * Moves the tip screen from section3 to section5. It first logs "click-male-how to find" or its
 * female form, then slides the sections and shows the back button.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipHowToFindClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipHowToFindClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        AppUtils.logEvent(activity1, activity1.TAG, new StringBuilder("click-").append(activity.male ? "male" : "female").append("-how to find").toString());
        // Section3 is the section slid out here, the same section the how-to handler slides in.
        app.ui2.AppUtils.slideOutLeft(activity1, activity.section3);
        app.ui2.AppUtils.slideInRight(activity1, activity.section5);
        activity.backButton.setVisibility(View.VISIBLE);
    }
}
