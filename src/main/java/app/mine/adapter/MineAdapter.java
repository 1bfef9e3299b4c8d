/*
 * RecyclerView adapter for a screen of stacked rows: itemTypes says which row sits at each
 * position, and onBindViewHolder builds that row's content inside a ContainerHolder. Type 0 shows
 * totals from WorkoutCache, 1 a swipeable month calendar backed by MonthPagerAdapter, 2 a duration
 * chart, 3 the item_mine_history layout as a click target, 4 a spacer and 5 the ad view passed in.
 * The calendar row stores its pager, pager adapter and month offsets on this object, and it hands
 * this adapter to the click and page listeners it creates.
 */
package app.mine.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.config.WorkoutCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.widget.calendar.MonthChartData;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.UserDayItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;
import landador.kegelexercises.pelvicfloor.pfm.view.MyHorizontalScrollView;
import landador.kegelexercises.pelvicfloor.pfm.view.MyViewPager;
import landador.kegelexercises.pelvicfloor.pfm.view.duration.ChartDurationContentView;
import landador.kegelexercises.pelvicfloor.pfm.view.duration.ChartDurationTitleView;
import app.language.Languages;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public TabActivity activity;

    /**
     * One entry per row. Each value is both the view type and the case picked in onBindViewHolder,
     * from 0 to 5.
     */
    public ArrayList<Integer> itemTypes;
    /**
     * Workout days grouped by WorkoutCache when the adapter is built. Its size is the day count in
     * the status row, and the same map is handed to MonthPagerAdapter.
     */
    public LinkedHashMap<Integer, UserDayItem> dayItems;
    public MyViewPager viewPager;
    /**
     * currentMonth is the month offset computed in the calendar row. nextMonth is one more and
     * serves as the pager's page count, which makes the current month the last page.
     */
    public int currentMonth, nextMonth;
    public MonthPagerAdapter monthAdapter;

    /**
     * A single ad view shared by every bind of the ad row. A View can have only one parent, so the
     * ad row detaches it before adding it.
     */
    public View adView;
    /**
     * Read once from Languages.locale at construction, then used for the date and month text.
     */
    public Locale locale;

    public MineAdapter(TabActivity activity, ArrayList<Integer> itemTypes, View adView) {
        this.activity = activity;
        this.itemTypes = itemTypes;
        this.adView = adView;
        dayItems = WorkoutCache.getInstance().groupByDay(activity);

        locale = Languages.locale;
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored type itself. onCreateViewHolder ignores it because every type uses
        // the same container holder.
        return itemTypes.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Each case inflates a fresh layout, clears the holder's container and adds the new view,
        // so a recycled holder drops an older row's children. The ad case skips this when adView
        // is null. Any exception is printed and the row is left as built so far.
        int type = itemTypes.get(position);
        switch (type) {
            // Status row: total workout time and number of training days, each on a themed
            // background.
            case 0: {
                ContainerHolder containerHolder = (ContainerHolder) holder;
                try {
                    View statusView = LayoutInflater.from(activity).inflate(R.layout.item_mine_status, null);
                    View durationBg = statusView.findViewById(R.id.rl_duration);
                    TextView tvDuration = statusView.findViewById(R.id.tv_duration);
                    TextView tvDuration_tag = statusView.findViewById(R.id.tv_duration_unit);
                    View trainBg = statusView.findViewById(R.id.rl_day);
                    TextView tvTrain = statusView.findViewById(R.id.tv_day);
                    TextView tvTrainTag = statusView.findViewById(R.id.tv_day_unit);

                    long duration = 0;
                    // Sums getTotalDuration over every workout returned by WorkoutCache.
                    int workoutCount = WorkoutCache.getInstance().getWorkoutList(activity).size();
                    for (int i = 0; i < workoutCount; i++) {
                        WorkoutRecord r = WorkoutCache.getInstance().getWorkoutList(activity).get(i);
                        duration += r.getTotalDuration();
                    }
                    // Integer division by 60 truncates, so a total of 150 shows 2, next to the
                    // lowercased min label.
                    tvDuration.setText(String.valueOf((int) (duration / 60)));
                    durationBg.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg"));
                    tvDuration_tag.setText(activity.getString(R.string.min).toLowerCase());

                    // Counts one per key in dayItems, that is per grouped day, not per workout.
                    int trainCounts = dayItems.size();
                    tvTrain.setText(String.valueOf(trainCounts));
                    trainBg.setBackgroundResource(ThemeManager.getInstance(activity).getThemeDrawableId("shape_bg_mine_day"));
                    // The unit label comes from AppUtils.getDayUnitLabel for the same count and is
                    // then lowercased.
                    tvTrainTag.setText(AppUtils.getDayUnitLabel(activity, trainCounts).toLowerCase());

                    containerHolder.container.removeAllViews();
                    containerHolder.container.addView(statusView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Calendar row: today's date, a weekday header, a month pager and previous/next
            // arrows.
            case 1: {
                ContainerHolder containerHolder = (ContainerHolder) holder;
                try {
                    View workoutCalendar = LayoutInflater.from(activity).inflate(R.layout.item_mine_calendar, null);
                    TextView dateTextView = workoutCalendar.findViewById(R.id.tv_date);
                    dateTextView.setText(AppUtils.formatLocalDate(activity, System.currentTimeMillis(), locale));
                    TextView monthTextView = workoutCalendar.findViewById(R.id.tv_month);
                    View preButton = workoutCalendar.findViewById(R.id.iv_calenar_pre);
                    // The arrow listeners receive this adapter rather than the pager; viewPager
                    // and monthAdapter are only assigned further down in this case.
                    preButton.setOnClickListener(new PreviousMonthClickListener(this));
                    View nextButton = workoutCalendar.findViewById(R.id.iv_calenar_next);
                    nextButton.setOnClickListener(new NextMonthClickListener(this));
                    TextView firstOfWeek = workoutCalendar.findViewById(R.id.first_of_week);
                    TextView secondOfWeek = workoutCalendar.findViewById(R.id.second_of_week);
                    TextView thirdOfWeek = workoutCalendar.findViewById(R.id.third_of_week);
                    TextView fourthOfWeek = workoutCalendar.findViewById(R.id.fourth_of_week);
                    TextView fifthOfWeek = workoutCalendar.findViewById(R.id.fifth_of_week);
                    TextView sixthOfWeek = workoutCalendar.findViewById(R.id.sixth_of_week);
                    TextView seventhOfWeek = workoutCalendar.findViewById(R.id.seventh_of_week);
                    // 0: week starts on Sunday, 1: on Monday, otherwise on Saturday
                    switch (AppUtils.getFirstDayOfWeek(activity)) {
                        case 0: {
                            firstOfWeek.setText(activity.getString(R.string.bed_sunday));
                            secondOfWeek.setText(activity.getString(R.string.bed_monday));
                            thirdOfWeek.setText(activity.getString(R.string.bed_tuesday));
                            fourthOfWeek.setText(activity.getString(R.string.bed_wednesday));
                            fifthOfWeek.setText(activity.getString(R.string.bed_thursday));
                            sixthOfWeek.setText(activity.getString(R.string.bed_friday));
                            seventhOfWeek.setText(activity.getString(R.string.bed_saturday));
                            break;
                        }
                        case 1: {
                            firstOfWeek.setText(activity.getString(R.string.bed_monday));
                            secondOfWeek.setText(activity.getString(R.string.bed_tuesday));
                            thirdOfWeek.setText(activity.getString(R.string.bed_wednesday));
                            fourthOfWeek.setText(activity.getString(R.string.bed_thursday));
                            fifthOfWeek.setText(activity.getString(R.string.bed_friday));
                            sixthOfWeek.setText(activity.getString(R.string.bed_saturday));
                            seventhOfWeek.setText(activity.getString(R.string.bed_sunday));
                            break;
                        }
                        default: {
                            firstOfWeek.setText(activity.getString(R.string.bed_saturday));
                            secondOfWeek.setText(activity.getString(R.string.bed_sunday));
                            thirdOfWeek.setText(activity.getString(R.string.bed_monday));
                            fourthOfWeek.setText(activity.getString(R.string.bed_tuesday));
                            fifthOfWeek.setText(activity.getString(R.string.bed_wednesday));
                            sixthOfWeek.setText(activity.getString(R.string.bed_thursday));
                            seventhOfWeek.setText(activity.getString(R.string.bed_friday));
                            break;
                        }
                    }
                    viewPager = workoutCalendar.findViewById(R.id.vp_month);
                    long currentTime = System.currentTimeMillis();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(currentTime);
                    // months elapsed since January 1970
                    currentMonth = (calendar.get(Calendar.YEAR) - 1970) * 12 + calendar.get(Calendar.MONTH);
                    // For a year two past 1970 with Calendar.MONTH 5, the offset is 2 * 12 + 5 =
                    // 29. monthOffsetToMillis turns that offset back into a time for the month
                    // title.
                    monthTextView.setText(AppUtils.formatMonthYear(AppUtils.monthOffsetToMillis(currentMonth), locale));
                    // Pages run from 0 to currentMonth, so nextMonth is the page count and the
                    // last page is the current month.
                    nextMonth = currentMonth + 1;
                    // Hidden from the start because the pager opens on its last page, with no
                    // later month to move to.
                    nextButton.setVisibility(View.INVISIBLE);
                    // create new adapter
                    monthAdapter = new MonthPagerAdapter(activity, dayItems, nextMonth, new MonthViewListener(this));
                    viewPager.setAdapter(monthAdapter);
                    // Jumps to the current month without the scroll animation. The page change
                    // listener is added only afterwards, so this jump is not reported to it.
                    viewPager.setCurrentItem(currentMonth, false);
                    viewPager.addOnPageChangeListener(new MonthPageChangeListener(this, preButton, nextButton, monthTextView));

                    containerHolder.container.removeAllViews();
                    containerHolder.container.addView(workoutCalendar);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Chart row: a title strip and a scrollable duration chart.
            case 2: {
                ContainerHolder containerHolder = (ContainerHolder) holder;
                try {
                    View exerciseView = LayoutInflater.from(activity).inflate(R.layout.item_mine_chart, null);
                    MyHorizontalScrollView scrollView = exerciseView.findViewById(R.id.scrollView);
                    LinearLayout chartContent = exerciseView.findViewById(R.id.chart_content);
                    LinearLayout chartTitle = exerciseView.findViewById(R.id.chart_title);
                    // One MonthChartData instance feeds both the title view and the content view,
                    // so both show the same data.
                    MonthChartData data = new MonthChartData(activity);
                    chartTitle.removeAllViews();
                    chartTitle.addView(new ChartDurationTitleView(activity, data));
                    chartContent.removeAllViews();
                    chartContent.addView(new ChartDurationContentView(activity, data));
                    // Posted 100 ms later on a Handler tied to the calling thread's looper, so it
                    // runs after the chart view below has been added to the container.
                    new Handler().postDelayed(new ScrollToEndRunnable(this, scrollView), 100);

                    containerHolder.container.removeAllViews();
                    containerHolder.container.addView(exerciseView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                ContainerHolder containerHolder = (ContainerHolder) holder;
                try {
                    View historyView = LayoutInflater.from(activity).inflate(R.layout.item_mine_history, null);
                    // The whole inflated history layout is the click target.
                    historyView.setOnClickListener(new HistoryButtonClickListener(this));

                    containerHolder.container.removeAllViews();
                    containerHolder.container.addView(historyView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 4: {
                ContainerHolder containerHolder = (ContainerHolder) holder;
                try {
                    View spaceView = LayoutInflater.from(activity).inflate(R.layout.item_mine_space, null);

                    containerHolder.container.removeAllViews();
                    containerHolder.container.addView(spaceView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case 5: {
                ContainerHolder containerHolder = (ContainerHolder) holder;
                try {
                    View ad = LayoutInflater.from(activity).inflate(R.layout.item_mine_ad, null);
                    LinearLayout frameLayout = ad.findViewById(R.id.ad_layout);
                    // With no ad view, the container is left as it was, so the holder keeps
                    // whatever it showed before.
                    if (adView != null) {
                        frameLayout.removeAllViews();
                        // addView throws for a view that already has a parent, which happens when
                        // this row is bound again, so the ad view is removed from its old parent
                        // first.
                        if (adView.getParent() instanceof ViewGroup) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        frameLayout.addView(adView);

                        containerHolder.container.removeAllViews();
                        containerHolder.container.addView(ad);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root layout's own params are dropped; ContainerHolder
        // sets new ones.
        View rootView = LayoutInflater.from(activity).inflate(R.layout.layout_item_root, null);
        return new ContainerHolder(activity, rootView);
    }

    /**
     * Row holder shared by all item types. Its container is the LinearLayout that each bind
     * refills.
     */
    private class ContainerHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;

        public ContainerHolder(Context context, View rootView) {
            super(rootView);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Width is fixed to the screen width in pixels, and the height wraps the content.
            rootView.setLayoutParams(new ViewGroup.LayoutParams(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

            container = rootView.findViewById(R.id.parent);
        }
    }
}
