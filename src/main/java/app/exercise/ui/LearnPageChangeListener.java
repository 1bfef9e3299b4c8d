/*
 * Keeps LearnFragment's tab styling in step with the pager. Each selected page index is passed to
 * selectTab, while scroll offsets and scroll state changes are ignored.
 */
package app.exercise.ui;

import androidx.viewpager.widget.ViewPager;

public class LearnPageChangeListener implements ViewPager.OnPageChangeListener {
    public final LearnFragment learnFragment;

    public LearnPageChangeListener(LearnFragment learnFragment) {
        this.learnFragment = learnFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LearnFragment.selectTabFromPager(learnFragment, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
