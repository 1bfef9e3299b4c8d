/*
 * Moves the tip screen from section4 to section6, slides the first out to the left and the second
 * in from the right, and shows the back button. Unlike the other section steps, it logs nothing.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipFindClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipFindClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        app.ui2.AppUtils.slideOutLeft(activity1, activity.section4);
        app.ui2.AppUtils.slideInRight(activity1, activity.section6);
        // This runs on every click; setting VISIBLE on a view that is already visible changes
        // nothing.
        activity.backButton.setVisibility(View.VISIBLE);
    }
}
