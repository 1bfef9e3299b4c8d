/*
 * Steps through the paged guide in LearnFindActivity. Each tap reads methodPager's current page.
 * On the last page it logs a "got it" event and exits through onBackKey; on any other page it
 * advances one page with animation.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindNextClickListener implements View.OnClickListener {

    public final LearnFindActivity activity;

    public FindNextClickListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int page = activity.methodPager.getCurrentItem();
        // For learnType 16 the final page is index 1; for any other value it is index 2.
        // FindPageChangeListener relabels the button on those same pages, so both must change
        // together. Example: a non-16 type on page 1 moves to page 2, and the next tap exits.
        if (activity.learnType == 16) {
            if (page == 1) {
                AppUtils.logEvent(activity, activity.TAG, "click-male-got it");
                activity.onBackKey();
            } else {
                AppUtils.logEvent(activity, activity.TAG, "click-male-next");
                activity.methodPager.setCurrentItem(page + 1, true);
            }
        } else {
            if (page == 2) {
                AppUtils.logEvent(activity, activity.TAG, "click-female-got it");
                activity.onBackKey();
            } else {
                AppUtils.logEvent(activity, activity.TAG, "click-female-next");
                // next
                activity.methodPager.setCurrentItem(page + 1, true);
            }
        }
    }
}
