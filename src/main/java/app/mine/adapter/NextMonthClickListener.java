/*
 * Moves the month pager one page forward and logs the click, but only when a pager exists and the
 * current page is before the last one, nextMonth - 1.
 */
package app.mine.adapter;

import android.view.View;

import app.util.AppUtils;

public class NextMonthClickListener implements View.OnClickListener {
    public final MineAdapter owner;

    public NextMonthClickListener(MineAdapter mineAdapter) {
        this.owner = mineAdapter;
    }

    @Override
    public void onClick(View view) {
        MineAdapter mineAdapter = this.owner;
        if (mineAdapter.viewPager != null && mineAdapter.currentMonth < mineAdapter.nextMonth - 1) {
            AppUtils.logEvent(mineAdapter.activity, "MineAdapter", "click-calendar-next");
            MineAdapter mineAdapter2 = this.owner;
            mineAdapter2.viewPager.setCurrentItem(mineAdapter2.currentMonth + 1);
        }
    }
}
