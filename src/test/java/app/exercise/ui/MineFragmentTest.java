/*
 * Checks the Mine tab. The status row totals saved WorkoutRecords, and the history row and
 * calendar dates open HistoryActivity. The calendar honours the first day of the week, the 30-day
 * chart places and scales its data, and the month arrows page the calendar. Records are saved
 * through AppUtils after WorkoutCache reloads, and showMineTab lays the list out before any row
 * view is read.
 */
package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.config.WorkoutCache;
import app.mine.adapter.MineAdapter;
import app.util.AppUtils;
import app.widget.calendar.MonthChartData;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;
import landador.kegelexercises.pelvicfloor.pfm.view.MonthView;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void statusCountsSavedRecordsAndHistoryRowOpensHistory() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        WorkoutCache.getInstance().reloadWorkouts(activity);
        long now = AppUtils.dateTimeToLong(System.currentTimeMillis());
        // Two records today (300 s and 150 s) and one two days back (90 s): 540 s = 9 min, 2 days.
        AppUtils.saveWorkoutRecord(activity, new WorkoutRecord(now, 240, 60, 0, 1, 1, 0, 0, 0, 0, 100));
        AppUtils.saveWorkoutRecord(activity, new WorkoutRecord(now, 150, 0, 0, 1, 2, 0, 0, 0, 0, 100));
        long twoDaysBack = AppUtils.dateTimeToLong(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        AppUtils.saveWorkoutRecord(activity, new WorkoutRecord(twoDaysBack, 90, 0, 0, 1, 3, 0, 0, 0, 0, 100));

        RecyclerView list = showMineTab(activity);

        // tv_duration shows whole minutes and tv_day the number of distinct days that have
        // records.
        assertEquals("9", ((TextView) list.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("2", ((TextView) list.findViewById(R.id.tv_day)).getText().toString());

        shadowOf(activity).clearNextStartedActivities();
        activity.ready = false;
        ((ViewGroup) list.findViewHolderForAdapterPosition(4).itemView).getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        // The history row passes date 0, whereas a calendar tap passes the tapped day as a
        // yyyyMMdd int.
        assertEquals(0, next.getIntExtra("date", -1));
    }

    @Test
    public void calendarFollowsTheWeekStartAndATappedDateOpensThatDay() {
        // Week start 1 puts Monday in the first column, as the first_of_week label then shows.
        AppUtils.setFirstDayOfWeek(RuntimeEnvironment.getApplication(), 1);
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        RecyclerView list = showMineTab(activity);

        assertEquals(activity.getString(R.string.bed_monday), ((TextView) list.findViewById(R.id.first_of_week)).getText().toString());
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        // The last page is this month; June 2025 begins on a Sunday, the seventh column from Monday.
        assertEquals(adapter.currentMonth, adapter.viewPager.getCurrentItem());
        // firstDayOffset counts columns from 1, so a month that starts on the last day of a
        // Monday-first week gives 7.
        assertEquals(7, new MonthView(activity, 2025, 5).firstDayOffset);

        shadowOf(activity).clearNextStartedActivities();
        // selectDate takes a zero-based month, and the started intent carries year × 10000 +
        // (month + 1) × 100 + day.
        adapter.monthAdapter.monthViews.get(adapter.currentMonth).selectDate(2025, 5, 15);
        assertEquals(20250615, shadowOf(activity).getNextStartedActivity().getIntExtra("date", -1));
    }

    @Test
    public void chartPutsTodayAtIndex29AndRoundsItsScaleUp() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        WorkoutCache.getInstance().reloadWorkouts(activity);
        AppUtils.saveWorkoutRecord(activity, new WorkoutRecord(AppUtils.dateTimeToLong(System.currentTimeMillis()), 240, 60, 0, 1, 1, 0, 0, 0, 0, 100));
        long twoDaysBack = AppUtils.dateTimeToLong(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
        AppUtils.saveWorkoutRecord(activity, new WorkoutRecord(twoDaysBack, 90, 0, 0, 1, 3, 0, 0, 0, 0, 100));

        MonthChartData data = new MonthChartData(activity);
        // Today is the last index, 29, so two days back is 27; today's value is 240 + 60 = 300 s
        // from the one record.
        assertEquals(Long.valueOf(300), data.dayCounts.get(29));
        assertEquals(Long.valueOf(90), data.dayCounts.get(27));
        // 300 s rounds up to 330, a fifth of which rounds up to 90.
        assertEquals(90, data.chartHeight);
        // The chart on the tab has height to draw in.
        assertTrue(showMineTab(activity).findViewById(R.id.chart_content).getHeight() > 0);
    }

    @Test
    public void monthArrowsPageBackAndForwardUpToThisMonth() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        RecyclerView list = showMineTab(activity);
        MineAdapter adapter = (MineAdapter) list.getAdapter();
        int thisMonth = adapter.currentMonth;
        View next = list.findViewById(R.id.iv_calenar_next);
        // On the current month there is no later page, so the next arrow is invisible.
        assertEquals(View.INVISIBLE, next.getVisibility());

        list.findViewById(R.id.iv_calenar_pre).performClick();
        assertEquals(thisMonth - 1, adapter.viewPager.getCurrentItem());
        // currentMonth follows the page shown, not only the real current month.
        assertEquals(thisMonth - 1, adapter.currentMonth);
        assertEquals(View.VISIBLE, next.getVisibility());
        // The month title is formatted from the page's month offset with the adapter's locale.
        assertEquals(AppUtils.formatMonthYear(AppUtils.monthOffsetToMillis(thisMonth - 1), adapter.locale),
                ((TextView) list.findViewById(R.id.tv_month)).getText().toString());

        next.performClick();
        // From one month back, the first click returns to this month and the second changes
        // nothing, because paging stops at the last page.
        next.performClick();
        assertEquals(thisMonth, adapter.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, next.getVisibility());
    }

    /** Opens the Mine tab and lays its list out tall enough to bind every row. */
    private static RecyclerView showMineTab(TabActivity activity) {
        activity.selectTab(2);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView list = activity.findViewById(R.id.rv_mine);
        // RecyclerView binds rows only in a layout pass, so measure and layout must run before any
        // row view can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }
}
