/*
 * Handles a tap on the second Learn tab. It logs a click-how to event under the fragment's
 * subtitle, then moves the pager to page 1.
 */
package app.exercise.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

public class HowToTabClickListener implements View.OnClickListener {
    public final LearnFragment learnFragment;
    public final ViewPager pager;

    public HowToTabClickListener(LearnFragment learnFragment, ViewPager pager) {
        this.learnFragment = learnFragment;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(LearnFragment.getActivityForHowTo(learnFragment), LearnFragment.getTagForHowTo(learnFragment), "click-how to");
        // Page 1 is LearnTwoFragment. When the page changes, LearnPageChangeListener calls
        // selectTab(1), which bolds this tab and resets the other two.
        pager.setCurrentItem(1, true);
    }
}
