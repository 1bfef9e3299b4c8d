/*
 * Moves the month pager one page back and logs the click, but only when a pager exists and the
 * current page is after page 0.
 */
package app.mine.adapter;

import android.view.View;

import app.util.AppUtils;

public class PreviousMonthClickListener implements View.OnClickListener {
    public final MineAdapter owner;

    public PreviousMonthClickListener(MineAdapter mineAdapter) {
        this.owner = mineAdapter;
    }

    @Override
    public void onClick(View view) {
        MineAdapter mineAdapter = this.owner;
        if (mineAdapter.viewPager != null && mineAdapter.currentMonth > 0) {
            AppUtils.logEvent(mineAdapter.activity, "MineAdapter", "click-calendar-pre");
            MineAdapter mineAdapter2 = this.owner;
            mineAdapter2.viewPager.setCurrentItem(mineAdapter2.currentMonth - 1);
        }
    }
}
