/*
 * Lists the cached workout records whose round count is 0 as a history grouped by day and month,
 * and attaches to each the plan workout for the current gender. loadHistory builds each
 * HistoryItem from the record's packed date, sets group flags by comparing each record with the
 * one before it, and optionally finds a scroll target from the "date" extra. A banner ad is set up
 * 100 ms after creation, and its manager follows pause, resume and destroy.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.base.manager.AdManager;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.config.WorkoutCache;
import app.language.Languages;
import app.mine.adapter.HistoryAdapter;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

import app.ui.listeners.HistoryBackClickListener;
import app.ui.listeners.HistoryCallback;
import app.ui.listeners.HistoryAdListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.HistoryItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

public class HistoryActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public LinearLayout adLayout;

    /**
     * Day to scroll to, compared against each record date divided by 10000; 0 means no target.
     */
    public int date;
    /**
     * Stays -1 until a record matches date, and is set at most once.
     */
    public int scrollPosition = -1;

    /**
     * Stays null in ad-free mode and until the delayed initAd runs.
     */
    public AdManager adManager = null;

    public static void startHistory(Activity context, int date) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // The date extra is optional; 0 leaves the list at the top.
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history);

        View backBT = findViewById(R.id.iv_back);
        backBT.setOnClickListener(new HistoryBackClickListener(this));
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(getString(R.string.history));

        recyclerView = (RecyclerView)findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        emptyImage = (ImageView) findViewById(R.id.iv_empty);
        adLayout = (LinearLayout) findViewById(R.id.ad_layout);

        date = getIntent().getIntExtra("date", 0);

        loadHistory();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initAd();
            }
        }, 100);

    }

    @Override
    public void initContent() {
        TAG = "HistoryActivity";
    }

    @Override
    public void onBackKey() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (adManager != null) {
            adManager.destroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adManager != null) {
            adManager.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adManager != null) {
            adManager.resume();
        }
    }

    public final void initAd() {
        // 禁用Ad
        if (AppUtils.initAdFreeState(this)) {
            return;
        }

        AppUtils.logEvent(this, "\u5e7f\u544a\u7edf\u8ba1", TAG + "-initAD");
        ADRequestList requestList = new ADRequestList(new HistoryAdListener(this));
        // Passes 0 as the layout id, where the workout screen passes a banner layout.
        requestList.addAll(AdConfig.buildBannerAds(this, 0, 0, AdKeyConfig.getNativeAdKeys((this))));
        adManager = new AdManager(this, requestList);
    }

    public final void loadHistory() {

        ArrayList<ArrayList<WorkoutLandador>> workoutList = new ArrayList<>();
        // Init workoutList
        if (WorkoutCache.getInstance().getGender(this) == 1) {
            workoutList.addAll(AppUtils.loadWorkoutsFromAssets(this, "landador_m", 1));
        } else {
            workoutList.addAll(AppUtils.loadWorkoutsFromAssets(this, "landador_f", 2));
        }
        ArrayList<HistoryItem> historyItemArrayList = new ArrayList<>();

        // get rest day list
        ArrayList<WorkoutRecord> restDayList = new ArrayList<>();
        // Only records with a round count of 0 are listed, and the cache list is fetched again on
        // each pass.
        for (int i = 0; i < WorkoutCache.getInstance().getWorkoutList(this).size(); i++) {
            WorkoutRecord workoutBean = WorkoutCache.getInstance().getWorkoutList(this).get(i);
            if (workoutBean.getRounds() == 0) {
                restDayList.add(workoutBean);
            }
        }
        int size = restDayList.size();
        long lastYear = -1;
        long lastMonth = -1;
        long lastDay = -1;
        for (int i = 0; i < size; i++) {
            WorkoutRecord workoutBean = restDayList.get(i);

            // getDate packs the time as decimal digits: the year, then two digits each for month,
            // day, hour and minute. Dividing by 10^8 leaves the year, and each later step strips
            // off the higher parts before dividing.
            final long year = workoutBean.getDate() / 100000000L;
            final long month = (workoutBean.getDate() - year * 100000000L) / 1000000;
            final long day = (workoutBean.getDate() - year * 100000000L - month * 1000000L) / 10000;
            final long hour = (workoutBean.getDate() - year * 100000000L - month * 1000000L - day * 10000L) / 100;
            final int minute = (int) (workoutBean.getDate() % 100);

            // The first record whose day equals date becomes the scroll target. If none does and
            // the last record's day is later than date, the last one is used.
            if (date != 0 && scrollPosition == -1) {
                if (workoutBean.getDate() / 10000 != (long) date) {
                    if (i == size - 1 && workoutBean.getDate() / 10000 > (long) date) {
                        scrollPosition = i;
                    }
                } else {
                    scrollPosition = i;
                }

            }

            HistoryItem historyItem = new HistoryItem();
            historyItem.setTimestamp(workoutBean.getRecordId());
            // The flags mark where a group starts. The first record, or a change of month or year,
            // gets completed and rest; a new day in the same month gets rest only; a record on the
            // same day as the one before gets neither.
            if (lastYear == -1 && lastMonth == -1 && lastDay == -1) {
                // Setup header.
                historyItem.setCompleted(true);
                historyItem.setRest(true);
            } else {
                if (lastYear == year && lastMonth == month && lastDay == day) {
                    historyItem.setCompleted(false);
                    historyItem.setRest(false);
                } else {
                    if (lastYear == year && lastMonth == month) {
                        historyItem.setCompleted(false);
                        historyItem.setRest(true);
                    } else {
                        historyItem.setCompleted(true);
                        historyItem.setRest(true);
                    }
                }
            }

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, (int) year);
            // Calendar months count from 0, so the stored month is reduced by one; seconds and
            // milliseconds are cleared because getInstance starts from the current time.
            calendar.set(Calendar.MONTH, (int) (month - 1));
            calendar.set(Calendar.DAY_OF_MONTH, (int) day);
            calendar.set(Calendar.HOUR_OF_DAY, (int) hour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long time = calendar.getTimeInMillis();
            String dateString = AppUtils.formatLocalDate(this, time, Languages.locale);
            historyItem.setTitle(dateString);

            // The subtitle is the two-digit day of the month in the app locale.
            SimpleDateFormat format = new SimpleDateFormat("dd", Languages.locale);
            Date date = new Date();
            date.setTime(time);
            historyItem.setSubtitle(format.format(date));
            // Level and day in a record are 1-based; a value of 0 would index −1. When the plan
            // can't be read it is empty, and the record's own level and day are shown.
            WorkoutLandador workout = new WorkoutLandador();
            workout.setLevel(workoutBean.getLevel());
            workout.setDay(workoutBean.getDay());
            historyItem.setWorkout(workoutList.isEmpty() ? workout : workoutList.get(workoutBean.getLevel() - 1).get(workoutBean.getDay() - 1));

            historyItem.setDetail(AppUtils.formatTime(this, (int) hour, minute, Languages.locale));
            historyItem.setNote(AppUtils.formatDuration(workoutBean.getTotalDuration()));

            historyItemArrayList.add(historyItem);

            // The item before any rest-flagged one, except the first, is marked synced; i - 1
            // points at it because each record adds exactly one item.
            if (historyItem.isRest() && i != 0) {
                historyItemArrayList.get(i - 1).setSynced(true);
            }
            lastYear = year;
            lastMonth = month;
            lastDay = day;
        }

        // The empty image shows only when no record qualified.
        emptyImage.setVisibility(historyItemArrayList.size() == 0 ? View.VISIBLE : View.GONE);

        HistoryAdapter adapter = new HistoryAdapter(this, historyItemArrayList, new HistoryCallback(this));

        recyclerView.setAdapter(adapter);

        // Position 0 is already the top, so only later positions scroll.
        if (scrollPosition > 0) {
            recyclerView.scrollToPosition(scrollPosition);
        }
    }
}
