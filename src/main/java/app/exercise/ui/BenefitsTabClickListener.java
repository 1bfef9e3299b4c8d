/*
 * Handles a tap on the third Learn tab. It logs a click-benefits event under the fragment's
 * subtitle, then moves the pager to page 2.
 */
package app.exercise.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

public class BenefitsTabClickListener implements View.OnClickListener {
    public final LearnFragment learnFragment;
    public final ViewPager pager;

    public BenefitsTabClickListener(LearnFragment learnFragment, ViewPager pager) {
        this.learnFragment = learnFragment;
        this.pager = pager;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(LearnFragment.getActivityForBenefits(learnFragment), LearnFragment.getTagForBenefits(learnFragment), "click-benefits");
        // Page 2 is LearnThreeFragment, the last of the three pages. The animated move fires
        // onPageSelected when the page changes, and that call restyles the tabs.
        pager.setCurrentItem(2, true);
    }
}
