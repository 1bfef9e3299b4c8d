/*
 * Keeps the label of LearnFindActivity's findButton in step with methodPager. On each page
 * selection it shows got_it on the last page and td_next elsewhere, matching how
 * FindNextClickListener chooses between advancing and exiting.
 */
package app.learn.listeners;

import androidx.viewpager.widget.ViewPager;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindPageChangeListener implements ViewPager.OnPageChangeListener {

    public final LearnFindActivity activity;

    public FindPageChangeListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress is not needed here, because only the settled page selection affects the
     * label.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // 16: male find pages (last page 1), otherwise female (last page 2)
        if (activity.learnType == 16) {
            if (i == 1) {
                activity.findButton.setText(activity.getString(R.string.got_it));
            } else {
                activity.findButton.setText(activity.getString(R.string.td_next));
            }
        } else {
            if (i == 2) {
                activity.findButton.setText(activity.getString(R.string.got_it));
            } else {
                activity.findButton.setText(activity.getString(R.string.td_next));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
