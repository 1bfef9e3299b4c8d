/*
 * Advances the tip pager in LearnTipActivity. On its last page it swaps the visible sections:
 * backButton hides, section5 slides out to the left, section4 slides in from the right, and the
 * pager resets to its first page one second later. Earlier pages step forward with animation and
 * log a next event.
 */
package app.learn.listeners;

import android.os.Handler;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class TipClickListener implements View.OnClickListener {

    public final LearnTipActivity activity;

    public TipClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The last page is 1 for male and 2 otherwise, matching TipPageChangeListener's
        // can_i_do_landador label.
        int page = activity.viewPager.getCurrentItem();
        if (activity.male) {
            if (page == 1) {
                // final page
                activity.backButton.setVisibility(View.GONE);
                // The Handler is created on the click thread, so the reset runs there one second
                // later, after the section swap has begun, and jumps to page 0 without animation.
                new Handler().postDelayed(new TipPagerResetRunnable(this), 1000);
                app.ui2.AppUtils.slideOutLeft(activity, activity.section5);
                app.ui2.AppUtils.slideInRight(activity, activity.section4);
                AppUtils.logEvent(activity, activity.TAG, "click-male-can i");
            } else {
                AppUtils.logEvent(activity, activity.TAG, "click-male-how to find-next");
                activity.viewPager.setCurrentItem(page + 1, true);
            }
        } else {
            if (page == 2) {
                // finish page
                activity.backButton.setVisibility(View.GONE);
                // This does the same reset as the male branch, through a separate runnable class
                // that behaves identically.
                new Handler().postDelayed(new TipPagerResetDelayedRunnable(this), 1000);
                app.ui2.AppUtils.slideOutLeft(activity, activity.section5);
                app.ui2.AppUtils.slideInRight(activity, activity.section4);
                AppUtils.logEvent(activity, activity.TAG, "click-female-can i");
            } else {
                AppUtils.logEvent(activity, activity.TAG, "click-female-how to find-next");
                activity.viewPager.setCurrentItem(page + 1, true);
            }
        }
    }
}
