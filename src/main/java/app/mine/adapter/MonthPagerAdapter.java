/*
 * ViewPager adapter with one MonthView per page, where the page index is a month offset that
 * AppUtils.monthOffsetToMillis turns into a time. instantiateItem builds views through
 * ensureMonthView, which caches them in monthViews by position and gives each one the shared day
 * map and click listener. destroyItem detaches a page and drops its cache entry. pageCount bounds
 * the pages, so index pageCount - 1 is the last month.
 */
package app.mine.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;
import java.util.LinkedHashMap;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.model.UserDayItem;
import landador.kegelexercises.pelvicfloor.pfm.view.MonthView;

public class MonthPagerAdapter extends PagerAdapter {
    public Context context;
    public MonthView.OnDateClickListener dayClickListener;
    /**
     * Cache of built MonthViews keyed by page index. It also holds neighbour pages built ahead
     * that are not yet in the container.
     */
    public SparseArray<MonthView> monthViews;
    public int pageCount;
    public LinkedHashMap<Integer, UserDayItem> dayItems;

    public MonthPagerAdapter(Context context,
                             LinkedHashMap<Integer, UserDayItem> dayItems,
                             int pageCount,
                             MonthView.OnDateClickListener dayClickListener) {
        this.context = context;
        this.dayItems = dayItems;
        monthViews = new SparseArray<>();
        this.pageCount = pageCount;
        this.dayClickListener = dayClickListener;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /**
     * Creates and caches the view for a position only when none is cached, reading the year and
     * month from the offset's time with Calendar.
     */
    public final void ensureMonthView(int position) {
        MonthView mv = monthViews.get(position);
        if (mv == null) {
            long timeInMillis = AppUtils.monthOffsetToMillis(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            mv = new MonthView(context, year, month);
            mv.setDayItemMap(dayItems);
            mv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mv.invalidate();
            mv.setOnDateClickListener(dayClickListener);
            monthViews.put(position, mv);
        }
    }

    @Override
    public synchronized Object instantiateItem(ViewGroup container, int position) {
        // Prebuilds the neighbour pages but adds only this one to the container. With pageCount 6
        // and position 5, it builds 4 and 5 and skips 6.
        if (position > 0) {
            ensureMonthView(position - 1);
        }
        ensureMonthView(position);
        container.addView(monthViews.get(position));
        if (position < pageCount - 1) {
            ensureMonthView(position + 1);
        }
        return monthViews.get(position);
    }

    @Override
    public synchronized void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Only this position's entry is dropped, so a later instantiateItem for it builds a fresh
        // MonthView.
        monthViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
