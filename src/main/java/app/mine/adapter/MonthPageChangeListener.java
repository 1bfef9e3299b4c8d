/*
 * Keeps the calendar header in step with the month pager of MineAdapter. Each selected page is
 * stored as the owner's currentMonth, and the arrows are hidden at either end. The label shows
 * that month, formatted for the owner's locale.
 */
package app.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

public class MonthPageChangeListener implements ViewPager.OnPageChangeListener {
    public final View previousButton;
    public final View nextButton;
    public final TextView monthLabel;
    public final MineAdapter owner;

    public MonthPageChangeListener(MineAdapter mineAdapter, View view, View view2, TextView textView) {
        this.owner = mineAdapter;
        this.previousButton = view;
        this.nextButton = view2;
        this.monthLabel = textView;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    // Stores the shown month page, updates the navigation arrows and the month title.
    @Override
    public void onPageSelected(int i) {
        this.owner.currentMonth = i;
        // Page 0 is the earliest month, so there is nothing before it to go back to.
        if (this.owner.currentMonth == 0) {
            this.previousButton.setVisibility(View.INVISIBLE);
        } else {
            this.previousButton.setVisibility(View.VISIBLE);
        }
        long monthOffsetToMillis = AppUtils.monthOffsetToMillis(this.owner.currentMonth);
        // The last page is nextMonth - 1; for example, with nextMonth 12, page 11 hides the next
        // arrow.
        if (this.owner.currentMonth == this.owner.nextMonth - 1) {
            this.nextButton.setVisibility(View.INVISIBLE);
        } else {
            this.nextButton.setVisibility(View.VISIBLE);
        }
        this.monthLabel.setText(AppUtils.formatMonthYear(monthOffsetToMillis, this.owner.locale));
    }
}
