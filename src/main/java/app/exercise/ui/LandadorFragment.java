/*
 * Loads the landador plan for the stored gender and pairs each day with its saved progress. It
 * feeds both to LevelAdapter and WorkoutDayAdapter. onCreateView finds the two lists and the level
 * label, calls showLevels(-1), and posts the ad request 100 ms later through loadAd. The AdManager
 * that loadAd creates is paused, resumed and destroyed with the fragment. The static accessors let
 * the listener classes in this package reach the activity, subtitle and adapters. onActivityResult
 * rebuilds the lists when request code 1 returns RESULT_OK.
 */
package app.exercise.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.obrobex.baseadlib.ads.ADRequestList;

import app.ads.base.manager.AdManager;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.config.WorkoutCache;
import app.mine.adapter.LevelAdapter;
import app.mine.adapter.WorkoutDayAdapter;
import app.notify.countdown.Timing;
import app.ui.TabFragment;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.UserWorkoutItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.view.MyRecyclerView;

/**
 * Tab with landador levels in a horizontal list and the days of the selected level in a vertical
 * list. A loaded native ad is shown in the day list.
 */
public class LandadorFragment extends TabFragment {
    public LevelAdapter levelAdapter;
    public LinearLayoutManager levelLayoutManager;
    public MyRecyclerView levelList;
    public WorkoutDayAdapter dayAdapter;
    public MyRecyclerView dayList;
    public TextView levelText;
    /**
     * Days grouped by level: workouts.get(i) holds the i-th level's days in asset order. The list
     * is rebuilt on every showLevels call.
     */
    public ArrayList<ArrayList<WorkoutLandador>> workouts;
    /**
     * Has the same shape as workouts. Each entry is that day's saved scale capped at 100, or 0
     * when no progress is stored.
     */
    public ArrayList<ArrayList<Double>> progress;
    /**
     * Null until loadAd runs, and it stays null for ad-free users, which is why every lifecycle
     * method checks it.
     */
    public AdManager adManager = null;
    /**
     * Holds the last ad view loaded, so a WorkoutDayAdapter rebuilt by showLevels gets it without
     * a new request.
     */
    public View funnyView = null;

    @Override
    public void setup() {
        // subtitle is the tag for the click events and the prefix for the ad events this fragment
        // logs, as in LandadorFragment-onAdLoad.
        this.subtitle = "LandadorFragment";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adManager != null) {
            adManager.destroy(tabActivity);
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

    /**
     * Keeps the current day away from the list edge. In the first half it targets one row above,
     * otherwise one row below, clamped to the list. With 10 days and currentPosition 3, 3 <= 5, so
     * it scrolls to 2. With position 9, 9 > 5, and min(10, 9) gives 9.
     */
    public final void scrollDays() {
        int position = dayAdapter.currentPosition;
        if (position <= dayAdapter.kegels.size() / 2) {
            dayList.smoothScrollToPosition(Math.max(position - 1, 0));
        } else {
            dayList.smoothScrollToPosition(Math.min(position + 1, dayAdapter.kegels.size() - 1));
        }
    }

    /**
     * Picks a target by which visible edge the position is closer to. If the position is at least
     * as far from the first visible item as from the last, it aims two items past it; otherwise it
     * aims at the position itself. With items 0..3 visible and position 3, 3 - 0 = 3 >= 3 - 3 = 0,
     * so it scrolls toward 5.
     */
    public final void scrollLevelTo(int position) {
        if (position - levelLayoutManager.findFirstVisibleItemPosition() >= levelLayoutManager.findLastVisibleItemPosition() - position) {
            levelList.smoothScrollToPosition(position + 2);
        } else {
            levelList.smoothScrollToPosition(position);
        }
    }

    /**
     * Rebuilds workouts, progress and both adapters. selectedLevel is a 0-based index into
     * workouts, or -1 to select the last level with any progress. It must run after onCreateView
     * has found levelList, dayList and levelText.
     */
    public final void showLevels(int selectedLevel) {
        workouts = new ArrayList<>();

        // Gender 1 loads landador_m; every other value loads landador_f.
        if (WorkoutCache.getInstance().getGender(tabActivity) == 1) {
            workouts.addAll(AppUtils.loadWorkoutsFromAssets(tabActivity, "landador_m", 1));
        } else {
            workouts.addAll(AppUtils.loadWorkoutsFromAssets(tabActivity, "landador_f", 2));
        }

        progress = new ArrayList<>();
        for (int i = 0, size = workouts.size(); i < size; i++) {
            ArrayList<WorkoutLandador> subs = workouts.get(i);
            ArrayList<Double> subPro = new ArrayList<>();
            for (int j = 0, size2 = subs.size(); j < size2; j++) {
                WorkoutLandador landador = subs.get(j);
                // The progress map is fetched again for each day and is only read here.
                HashMap<String, Timing> timeMap = app.ui2.AppUtils.getExerciseProgressMap(tabActivity);
                // progress entries are keyed as "0-<level>-<day>"
                String key = "0-" + landador.getLevel() + "-" + landador.getDay();
                // A key that maps to null counts as no progress, the same as a missing key.
                if (timeMap.containsKey(key)) {
                    Timing timing = timeMap.get(key);
                    if (timing != null) {
                        // A stored scale of 130 is shown as 100.
                        subPro.add(Math.min(100, timing.scale));
                    } else {
                        subPro.add(0D);
                    }
                } else {
                    subPro.add(0D);
                }
            }
            progress.add(subPro);
        }

        // 1-based index of the last level with any progress, 0 if none
        int level = 0;
        // The break only leaves the inner loop, so later levels still overwrite level. With
        // progress in levels at index 0 and 2, the result is 3.
        for (int i = 0, size = progress.size(); i < size; i++) {
            ArrayList<Double> subs = progress.get(i);
            for (int j = 0, size1 = subs.size(); j < size1; j++) {
                Double scale = subs.get(j);
                if (scale > 0) {
                    level = i + 1;
                    break;
                }
            }
        }

        // -1 turns into the index of the last level with progress, level - 1, or into 0 when no
        // level has any.
        if (selectedLevel == -1) {
            if (level == 0) {
                selectedLevel = 0;
            } else {
                selectedLevel = level - 1;
            }
        }

        // The adapter gets the 1-based level from the scan above, not the selected index.
        levelAdapter = new LevelAdapter(tabActivity, workouts, level, progress, new LevelClickListener(this));
        levelList.setAdapter(levelAdapter);
        // selectedLevel is set after setAdapter, so notifyDataSetChanged is needed to redraw with
        // the selection.
        levelAdapter.selectedLevel = selectedLevel;
        levelAdapter.notifyDataSetChanged();
        scrollLevelTo(selectedLevel);

        // The selected level must contain at least one day. levelText shows that day's own level
        // value, not the index + 1. The plan is empty when its asset cannot be read.
        if (workouts.isEmpty()) return;
        // From here, level holds the plan's own level value. It is reused for levelText and for
        // DayClickListener.
        level = workouts.get(levelAdapter.selectedLevel).get(0).getLevel();
        levelText.setText(tabActivity.getString(R.string.level_x, String.valueOf(level)));
        HashMap<String, UserWorkoutItem> userMap = WorkoutCache.getInstance().groupByWorkout(tabActivity);
        // funnyView is null until an ad loads. After that, LandadorAdListener also sets it on this
        // adapter.
        dayAdapter = new WorkoutDayAdapter(tabActivity, workouts.get(levelAdapter.selectedLevel), progress.get(levelAdapter.selectedLevel), userMap, funnyView, new DayClickListener(this, level));
        // Reads currentPosition and the day count from the new dayAdapter to choose the scroll
        // target.
        scrollDays();
        dayList.setAdapter(dayAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no parent passed, the layout params of the root in the layout file are not applied.
        View view = inflater.inflate(R.layout.fragment_landador, null);

        View ivFunny = view.findViewById(R.id.iv_funny);
        // Ad-free users never see iv_funny. Its click listener is still attached.
        ivFunny.setVisibility(AppUtils.initAdFreeState(tabActivity) ? View.GONE : View.VISIBLE);
        ivFunny.setOnClickListener(new FunnyClickListener(this));

        levelList = view.findViewById(R.id.rv_levels);
        levelLayoutManager = new LinearLayoutManager(tabActivity, LinearLayoutManager.HORIZONTAL, false);
        levelList.setLayoutManager(levelLayoutManager);
        levelList.setScrollLocked(false);
        levelList.setSpeedScale(0.5);
        // LinearSnapHelper settles the horizontal level list with one item centered after a fling.
        new LinearSnapHelper().attachToRecyclerView(levelList);

        levelText = view.findViewById(R.id.tv_level);

        dayList = view.findViewById(R.id.rv_days);
        dayList.setLayoutManager(new LinearLayoutManager(tabActivity));
        dayList.setScrollLocked(false);

        // showLevels uses levelList, dayList and levelText, so it must come after all three are
        // found.
        showLevels(-1);
        // The Handler is bound to the calling thread's looper, so loadAd runs on the main thread
        // 100 ms after the view is built.
        new Handler().postDelayed(new FunnyDelayRunnable(this), 100);
        return view;
    }

    /**
     * The static accessors below return tabActivity, subtitle or an adapter as it is at call time.
     * The adapters are null until showLevels runs.
     */
    public static TabActivity getActivityForClick(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForClick(LandadorFragment fragment) {
        return fragment.subtitle;
    }

    public static String getTagForAdClick(LandadorFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getActivityForAdClick(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForLevel(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static LevelAdapter getLevelAdapter(LandadorFragment fragment) {
        return fragment.levelAdapter;
    }

    public static TabActivity getActivityForDialog(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForNotify(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForSelect(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static ArrayList<ArrayList<WorkoutLandador>> getWorkouts(LandadorFragment fragment) {
        return fragment.workouts;
    }

    public static TabActivity getActivityForScroll(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForDay(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForResult(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForProgress(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForWorkout(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForStart(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static TabActivity getActivityForAdFail(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForAdFailed(LandadorFragment fragment) {
        return fragment.subtitle;
    }

    public static TabActivity getActivityForAdLoad(LandadorFragment fragment) {
        return fragment.tabActivity;
    }

    public static String getTagForAdLoad(LandadorFragment fragment) {
        return fragment.subtitle;
    }

    public static WorkoutDayAdapter getDayAdapter(LandadorFragment fragment) {
        return fragment.dayAdapter;
    }

    public static void scrollDaysOf(LandadorFragment fragment) {
        fragment.scrollDays();
    }

    /**
     * Returns early for ad-free users, which leaves adManager null. Otherwise it logs an initAD
     * event, builds native banner requests with the landador layout, and creates the AdManager
     * from them. LandadorAdListener receives the outcome.
     */
    public static void loadAd(LandadorFragment fragment) {
        if (AppUtils.initAdFreeState(fragment.tabActivity)) {
            return;
        }
        AppUtils.logEvent(fragment.tabActivity, "广告统计", fragment.subtitle + "-initAD");
        ADRequestList adRequestList = new ADRequestList(new LandadorAdListener(fragment));
        adRequestList.addAll(AdConfig.buildBannerAds(fragment.tabActivity, R.layout.ad_native_banner_landador, 0, AdKeyConfig.getNativeAdKeys(fragment.tabActivity)));
        fragment.adManager = new AdManager(fragment.tabActivity, adRequestList);
    }

    /**
     * Returns the same view it stores; LandadorAdListener ignores the return value.
     */
    public static View setFunnyView(LandadorFragment fragment, View view) {
        fragment.funnyView = view;
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 with RESULT_OK reloads the lists with the current selection kept. It then
        // refreshes tabs 2 and 3 when they are added and they are of the expected types.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // levelAdapter is null only when showLevels has never run, that is, before the view
            // was created.
            if (levelAdapter != null) {
                showLevels(levelAdapter.selectedLevel);
            }
            // Tabs 2 and 3 are fixed positions in TabActivity.tabFragments, so the array must hold
            // at least four entries.
            if (tabActivity.tabFragments[2].isAdded()) {
                if (tabActivity.tabFragments[2] instanceof MineFragment) {
                    ((MineFragment) tabActivity.tabFragments[2]).setupList();
                }
            }
            if (tabActivity.tabFragments[3].isAdded()) {
                if (tabActivity.tabFragments[3] instanceof SettingsFragment) {
                    ((SettingsFragment) tabActivity.tabFragments[3]).refreshAdapter();
                }
            }
        }
    }
}
