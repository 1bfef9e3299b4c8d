package app.learn.listeners;

import android.view.View;

import app.analytics.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindNextClickListener implements View.OnClickListener {

    public final LearnFindActivity activity;

    public FindNextClickListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The page index decides finish versus advance. The last page is 1 for type 16 and 2
        // otherwise, matching FindPageChangeListener's got_it label.
        int page = LearnFindActivity.getMethodPager(activity).getCurrentItem();
        // Any type other than 16, including 26, takes the female branch.
        if (LearnFindActivity.getLearnType(activity) == 16) {
            if (page == 1) {
                AppUtils.logEvent(activity, LearnFindActivity.getTagForPage(activity), "click-male-got it");
                activity.onBackKey();
            } else {
                AppUtils.logEvent(activity, LearnFindActivity.getTagForNext(activity), "click-male-next");
                // Animated step forward. This branch never runs on the last page, so page + 1
                // stays in range.
                LearnFindActivity.getMethodPager(activity).setCurrentItem(page + 1, true);
            }
        } else {
            if (page == 2) {
                AppUtils.logEvent(activity, LearnFindActivity.getTagForPager(activity), "click-female-got it");
                activity.onBackKey();
            } else {
                AppUtils.logEvent(activity, LearnFindActivity.getTagForDots(activity), "click-female-next");
                // next
                LearnFindActivity.getMethodPager(activity).setCurrentItem(page + 1, true);
            }
        }
    }
}
