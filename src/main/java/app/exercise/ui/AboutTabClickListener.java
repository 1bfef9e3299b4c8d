/*
 * Handles a tap on the first Learn tab. It logs a click-about event under the fragment's subtitle,
 * then moves the pager to page 0.
 */
package app.exercise.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

public class AboutTabClickListener implements View.OnClickListener {
    public final LearnFragment learnFragment;
    public final ViewPager pager;

    public AboutTabClickListener(LearnFragment learnFragment, ViewPager pager) {
        this.learnFragment = learnFragment;
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logEvent(LearnFragment.getActivityForAbout(learnFragment), LearnFragment.getTagForAbout(learnFragment),"click-about");
        // Page 0 is LearnOneFragment in LearnFragment's page list. The true argument animates the
        // move, and if the page changes, LearnPageChangeListener restyles the tabs.
        pager.setCurrentItem(0, true);
    }
}
