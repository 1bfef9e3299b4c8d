/*
 * Runs a guided workout on top of CommonDoActionActivity. createProcessor builds a WorkoutCoach
 * from the WorkoutLandador intent extra and resumes at the action that matches the saved progress,
 * and the factory methods supply the screens the base class asks for. Each step through
 * advanceAction adds elapsed ticks, moves the position, saves progress through onActionChanged,
 * and refreshes the current action, frames and tip. Completing, quitting or exiting with save
 * writes a WorkoutRecord from the coach's counters. Completion then opens the result screen with
 * request code 0, and that screen's result is passed on to this screen's caller.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ads.base.manager.AdManager;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.resultcard.ResultCardAd;
import app.alarm.BackInAlarmScheduler;
import app.config.WorkoutCache;
import app.core.Defaults;
import app.core.config.PlaceholderConfig;
import app.workout.fragment.BaseWorkoutFragment;
import app.workout.fragment.ChallengeFragment;
import app.workout.fragment.InfoFragment;
import app.workout.fragment.PauseFragment;
import app.workout.fragment.ReadyFragment;
import app.workout.fragment.RestFragment;
import app.speaker.StatusBarHelper;
import app.core.workout.WorkoutCoach;
import app.dialogs.RateDialogHelper;
import lib.language.core.LocaleHelper;
import app.language.Languages;
import app.tts.TtsManager2;
import app.ui.listeners.DoWorkoutAdListener;
import app.ui.listeners.DoWorkoutPromptListener;
import app.ui2.ThemeManager;
import app.notify.countdown.Timing;
import app.util.AppUtils;

import com.zj.lib.guidetips.ExerciseVo;
import com.zj.lib.guidetips.GuideTips;
import com.cylalor.alrotor.vo.ActionFrame;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;
import com.cylalor.workoutprocesslib.model.WorkoutProcessDetail;
import com.cylalor.workoutprocesslib.ui.CommonDoActionActivity;
import com.obrobex.baseadlib.ads.ADRequestList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

public class DoWorkoutActivity extends CommonDoActionActivity {

    public static boolean active = false;
    /**
     * Set in createProcessor from the intent extra; its index, level and day go into every saved
     * record.
     */
    public WorkoutLandador workoutLandador;
    /**
     * Saved progress count at launch, from 0 to 99; it is 0 when nothing was saved or the saved
     * count had reached 100.
     */
    public int startProgress;
    /**
     * Taken when the activity object is built; saveWorkoutRecord passes it through
     * AppUtils.dateTimeToLong as the record's date.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * Stays null in ad-free mode and until the delayed initAd runs, which is why each lifecycle
     * method checks it first.
     */
    public AdManager adManager = null;

    public View rootView = null;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping has to happen in attachBaseContext, before any resource lookup, so the whole
        // screen resolves resources through the context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onActionComplete() {
        // endWorkout runs first, so the active fragment is removed before the record is built and
        // the next screen starts.
        endWorkout();

        WorkoutRecord record = saveWorkoutRecord();

        // A null record means there was no coach or action list, so there is nothing to show and
        // the screen just closes; request code 0 is handled in onActivityResult.
        if (record != null) {
            ResultWorkoutActivity.start(this, record, 0);
        } else {
            finish();
        }

    }

    @Override
    public WorkoutCoach createProcessor() {
        // The "workoutLandador" extra must be present; startWorkout puts it there, and it is
        // dereferenced below without a null check.
        workoutLandador = (WorkoutLandador) getIntent().getSerializableExtra("workoutLandador");
        // The key joins gender, level and day with dashes; for example, gender 1, level 0 and day
        // 3 give "1-0-3". onActionChanged writes under the same key.
        Timing timing = app.ui2.AppUtils.getExerciseProgressMap(this).get(WorkoutCache.getInstance().getGender(this) + "-" + app.ui2.AppUtils.getTagLevelPos(this) + "-" + app.ui2.AppUtils.getTagDayPos(this));
        // A count of 100, which onActionChanged writes when told the workout finished, restarts
        // from the first action, as does a missing entry.
        if (timing != null && timing.count < 100) {
            startProgress = timing.count;
        } else {
            startProgress = 0;
        }
        WorkoutCoach workoutProcessor = null;
        WorkoutVo workoutVo = workoutLandador.getWorkoutVo();
        // With no WorkoutVo the method returns null and no coach is built.
        if (workoutVo != null) {

            workoutProcessor = new WorkoutCoach();
            workoutProcessor.workout = workoutVo;

            // Collect the coach tips of every exercise that has any
            Map<Integer, ExerciseVo> exerciseMap = workoutProcessor.workout.getExercises();
            Map<Integer, List<GuideTips>> tipsMap = new HashMap<>();
            for (Integer exerciseId : exerciseMap.keySet()) {
                List<GuideTips> coachTips = exerciseMap.get(exerciseId).guideTips;
                // Exercises with a null or empty tip list get no entry, so lookups for them return
                // null.
                if (coachTips != null && coachTips.size() > 0) {
                    tipsMap.put(exerciseId, coachTips);
                }
            }
            workoutProcessor.tipsByAction = tipsMap;

            // The workout's list is cast to a raw ArrayList; a null list becomes an empty one so
            // later size() calls don't meet null.
            workoutProcessor.actionList = (ArrayList) workoutProcessor.workout.getActionList();
            if (workoutProcessor.actionList == null) {
                workoutProcessor.actionList = new ArrayList<>();
            }

            HashMap<Integer, WorkoutProcessDetail> detailMap = new HashMap<>();
            Map<Integer, ExerciseVo> exerciseVoMap = new HashMap<>();
            WorkoutVo workout = workoutProcessor.workout;
            if (workout != null) {
                exerciseVoMap = workout.getExercises();
            }
            if (exerciseVoMap != null) {
                // Every exercise id gets a detail entry; when its ExerciseVo is null the entry
                // stays a blank WorkoutProcessDetail.
                for (Integer exerciseId : exerciseVoMap.keySet()) {
                    WorkoutProcessDetail detail = new WorkoutProcessDetail();
                    ExerciseVo exerciseVo = exerciseVoMap.get(exerciseId);
                    if (exerciseVo != null) {
                        int id = exerciseVo.exerciseId;
                        detail.speed = exerciseVo.speed;
                        String imagePath = exerciseVo.imagePath;
                        detail.name = exerciseVo.name;
                        detail.desc = exerciseVo.introduce;
                        detail.videoUrl = exerciseVo.videoUrl;
                        detail.alternation = exerciseVo.alternation;
                        if (exerciseVo.speed == 0) {
                            int defaultTime = Defaults.timeoutMs;
                        }
                    }
                    detailMap.put(exerciseId, detail);
                }
            }
            workoutProcessor.detailsByAction = detailMap;

            // Resume at the action that matches the saved progress
            double size = workoutProcessor.actionList.size();
            double progress = startProgress;
            // Math.rint rounds halves to even. With 10 actions, progress 45 gives 4.5 and then 4,
            // and 55 gives 5.5 and then 6. Progress 99 gives 9.9 and then 10, which the clamp
            // below cuts to 9.
            workoutProcessor.actionPosition = (int) Math.rint(size * progress / 100.0);
            if (workoutProcessor.actionPosition > workoutProcessor.actionList.size() - 1) {
                workoutProcessor.actionPosition = workoutProcessor.actionList.size() - 1;
            }
            // Only a resume past the first action leaves the coach marked initialized.
            if (workoutProcessor.actionPosition != 0) {
                workoutProcessor.initialized = true;
            } else {
                workoutProcessor.initialized = false;
            }
            workoutProcessor.refreshTip();
        }

        return workoutProcessor;
    }

    @Override
    public BaseWorkoutFragment createChallengeFragment() {
        return new ChallengeFragment();
    }

    /**
     * The action, info, ready and rest screens come from app.workout.fragment2, while the
     * challenge and pause screens use the app.workout.fragment classes.
     */
    @Override
    public BaseWorkoutFragment createActionFragment() {
        return new app.workout.fragment2.ActionFragment();
    }

    @Override
    public InfoFragment createInfoFragment() {
        return new app.workout.fragment2.InfoFragment();
    }

    @Override
    public PauseFragment createPauseFragment() {
        return new PauseFragment();
    }

    @Override
    public ReadyFragment createReadyFragment() {
        return new app.workout.fragment2.ReadyFragment();
    }

    @Override
    public RestFragment createRestFragment() {
        return new app.workout.fragment2.RestFragment();
    }

    @Override
    public boolean isChallengeMode() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the result screen opened in onActionComplete; its result is passed on to the
        // caller and this screen closes.
        if (requestCode == 0) {
            setResult(resultCode);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme has to come before super.onCreate to take effect; any theme name other than the
        // three listed falls back to green.
        if (ThemeManager.getInstance(this).getThemeName().equals("_purple")) {
            setTheme(R.style.theme_purple);
        } else if (ThemeManager.getInstance(this).getThemeName().equals("_pink")) {
            setTheme(R.style.theme_pink);
        } else if (ThemeManager.getInstance(this).getThemeName().equals("_blue")) {
            setTheme(R.style.theme_blue);
        } else {
            setTheme(R.style.theme_green);
        }

        super.onCreate(savedInstanceState);

        try {
            // Only API levels 21 and 22 take this branch. setStatusBarColor needs 21, and the
            // translucent flag is cleared so the bar background color is drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.black_15));
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        // 初始化 Ad
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 100 ms after onCreate, so adManager is still null until then.
                initAd();
            }
        }, 100);

        // The rate-prompt decision is made once on entry and stored on the shared WorkoutCache
        // singleton.
        WorkoutCache.getInstance().ready = RateDialogHelper.shouldShowRate(this);
    }

    @Override
    public void onDestroy() {
        if (adManager != null) {
            adManager.destroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adManager != null) {
            adManager.pause();
        }
        super.onPause();
    }

    @Override
    public void onQuitExerciseEvent(PlaceholderConfig event) {
        // Quitting saves the record but, unlike onActionComplete, opens no result screen.
        saveWorkoutRecord();
        finish();
    }

    @Override
    public void onResume() {
        // Speech is set up again on every resume, using the value of Languages.locale at that
        // moment.
        TtsManager2.ManagerHolder.instance.initTts(this, Languages.locale, null, new DoWorkoutPromptListener(this));
        if (adManager != null) {
            adManager.resume();
        }
        super.onResume();
    }

    @Override
    public boolean isSoundOn() {
        // Coach voice is on when the enable_coach_tip preference has never been written.
        return app.ui2.AppUtils.getAppBoolean(this, "enable_coach_tip", true);
    }

    @Override
    public void setDarkStatusBar() {
        StatusBarHelper.setStatusBarDarkMode(true, this);
    }

    public final WorkoutRecord saveWorkoutRecord() {

        // Returns null without saving when there is no coach or action list; onActionComplete then
        // just finishes.
        if (processor == null || processor.actionList == null) {
            return null;
        }

        long rounds = processor.doneCount;
        long timers = processor.restCount;

        // count goes up once per advanceAction call, so it records how many steps were taken.
        int countProgress = count;
        int totalTime = 0;
        // Sums the time field of every action in the list, however far the position got; actions
        // of 30, 30 and 60 give 120.
        for (ActionListVo vo : processor.actionList) {
            totalTime += vo.time;
        }

        Timing timing = app.ui2.AppUtils.getExerciseProgressMap(this).get(WorkoutCache.getInstance().getGender(this) + "-" + app.ui2.AppUtils.getTagLevelPos(this) + "-" + app.ui2.AppUtils.getTagDayPos(this));
        double calorie = 0;
        if (timing != null) {
            calorie = (double) timing.count;
        }
        WorkoutRecord workoutRecord = new WorkoutRecord(AppUtils.dateTimeToLong(startTime), rounds, timers, workoutLandador.getIndex(), workoutLandador.getLevel(), workoutLandador.getDay(), processor.actionPosition, countProgress, totalTime, 0.0, calorie);
        // The record is stored here and also returned, so onActionComplete can hand it to the
        // result screen.
        AppUtils.saveWorkoutRecord(this, workoutRecord);

        return workoutRecord;
    }

    public final void initAd() {

        // The result card ad is requested even in ad-free mode, because the check comes after it.
        ResultCardAd.getInstance().loadAd(this);

        // 禁用Ad
        if (AppUtils.initAdFreeState(this)) {
            return;
        }

        // 初始化Banner
        AppUtils.logEvent(this, "\u5e7f\u544a\u7edf\u8ba1", "DoWorkoutActivity-initAD");
        ADRequestList requestList = new ADRequestList(new DoWorkoutAdListener(this));
        // Native banners use the ad_native_banner_rest layout; DoWorkoutAdListener gets the
        // request list's callbacks.
        requestList.addAll(AdConfig.buildBannerAds(this, R.layout.ad_native_banner_rest, 0, AdKeyConfig.getNativeAdKeys((this))));
        adManager = new AdManager(this, requestList);
    }

    public void endWorkout() {
        AppUtils.logEvent(this, "DoWorkoutActivity", "\u8fd0\u52a8\u7ed3\u675f");

        FragmentManager fm = getSupportFragmentManager();
        BaseWorkoutFragment currentFragment = this.currentFragment;

        try {

            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved; any exception is printed and ignored, so finishing still goes ahead.
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(currentFragment);
            ft.commitAllowingStateLoss();

        } catch (Exception e) {

            e.printStackTrace();

        }

        TtsManager2.ManagerHolder.instance.speak(this, "", true);
    }

    public static void startWorkout(Activity context, WorkoutLandador workoutLandador, int requestCode) {

        // Any pending back-in alarm is cancelled before the workout starts.
        BackInAlarmScheduler.getInstance().cancelAlarm(context);

        Intent intent = new Intent(context, DoWorkoutActivity.class);
        // This key must match the one createProcessor reads.
        intent.putExtra("workoutLandador", workoutLandador);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void exitActivity(boolean shouldSave) {

        // 保存练习记录
        if (shouldSave) {
            // Only a true shouldSave writes a record; otherwise the screen closes without one.
            saveWorkoutRecord();
        }

        finish();
    }

    @Override
    public void onActionChanged(boolean isNotificationFinished) {
        // Both flags are set together, once, on the first action change; after that
        // has_do_exercise keeps this block from running again.
        if (!app.ui2.AppUtils.getAppBoolean(this, "has_do_exercise", false)) {
            app.ui2.AppUtils.putAppBoolean(this, "has_do_exercise", true);
            app.ui2.AppUtils.putAppBoolean(this, "first_exercise", true);
        }

        // 保存进度
        if (hasProcessor()) {
            int day = app.ui2.AppUtils.getTagDayPos(this);
            int level = app.ui2.AppUtils.getTagLevelPos(this);

            ArrayList<ActionListVo> actionList = processor.actionList;
            // Nothing is saved when level or day is -1, the list is empty, or the position lies
            // beyond the list size.
            if (actionList == null || level == -1 || day == -1 || actionList.size() <= 0 || processor.actionPosition > processor.actionList.size()) {
                return;
            }

            int progress;
            if (isNotificationFinished) {
                progress = 100;
            } else {
                // Integer percentage of actions passed, rounded down; position 3 of 8 gives 37. A
                // finished notification stores 100 instead, which createProcessor treats as
                // starting over.
                progress = processor.actionPosition * 100 / processor.actionList.size();
            }

            // The same value fills both progress arguments, filed under gender, level and day,
            // which are the parts of createProcessor's lookup key.
            app.ui2.AppUtils.saveExerciseProgress(this, WorkoutCache.getInstance().getGender(this), level, day, progress, progress);
        }

    }

    @Override
    public void advanceAction(boolean isRest, boolean isPlus) {

        // With no coach or an empty list, the position and counters stay unchanged.
        if (!hasProcessor()) {
            return;
        }

        if (processor.actionList.size() == 0) {
            return;
        }
        // Ticks from the current fragment are added before the position moves, so they count
        // toward the action being left.
        processor.addTime(workoutFragment.tickCount);
        // 活动一次
        count++;

        // Stepping back stops at 0. Stepping forward is not bounded here, and onActionChanged skips
        // positions past the list size.
        if (isPlus) {
            processor.actionPosition++;
        } else {
            processor.actionPosition--;
            if (processor.actionPosition < 0) {
                processor.actionPosition = 0;
            }
        }

        // Save step.
        onActionChanged(false);
        // initialized is cleared, and the current action and detail are then fetched again with
        // the flag set, for the new position.
        processor.initialized = false;
        processor.getCurrentAction(true);
        processor.getProcessDetail(true);

        if (processor.workout == null) {
            new ArrayList<String>();

        } else {

            // Collects every non-null frame URL of the new current action into usedTexts; an
            // action with no frames gets an empty list.
            int actionId = processor.getCurrentAction().actionId;
            ArrayList<String> usedTexts = new ArrayList<>();
            Map<Integer, ActionFrames> frames = processor.workout.getFrames();
            if (frames != null) {

                ActionFrames actionFrames = frames.get(actionId);
                if (actionFrames != null && actionFrames.frames != null) {

                    List<ActionFrame> dataList = actionFrames.frames;
                    for (ActionFrame data : dataList) {

                        if (data != null) {

                            usedTexts.add(data.getUrl());
                        }
                    }

                }
            }

            processor.usedTexts = usedTexts;

        }

        if (processor.actionList != null) {

            int size1 = processor.actionList.size();

            // For workout id 31 only, calories are set to doneCount times 0.28; 50 done gives
            // 14.0.
            if (size1 > 0 && processor.workout.getId() == 31) {
                processor.calories = ((double) processor.doneCount) * 0.28;
            }
        }
        // The tip is refreshed last, after the position, frames and calories have been updated.
        processor.refreshTip();

    }
}
