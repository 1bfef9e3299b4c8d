package app.learn.listeners;

import androidx.viewpager.widget.ViewPager;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class TipPageChangeListener implements ViewPager.OnPageChangeListener {

    public final LearnTipActivity activity;

    public TipPageChangeListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * On the last page the button reads can_i_do_landador. The last page is 1 for male and 2
     * otherwise. This must match TipClickListener, which swaps sections on those same pages.
     */
    @Override
    public void onPageSelected(int i) {
        if (activity.male) {
            if (i == 1) {
                activity.nextButton.setText(activity.getString(R.string.can_i_do_landador));
            } else {
                activity.nextButton.setText(activity.getString(R.string.td_next));
            }
        } else {
            if (i == 2) {
                activity.nextButton.setText(activity.getString(R.string.can_i_do_landador));
            } else {
                activity.nextButton.setText(activity.getString(R.string.td_next));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
