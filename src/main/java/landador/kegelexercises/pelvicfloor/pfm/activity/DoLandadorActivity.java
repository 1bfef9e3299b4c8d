/*
 * Runs one workout session. onCreate reads a WorkoutLandador from the "model" extra and builds the
 * list of remaining actions. If saved progress exists for this gender, level and day, it trims
 * that list so the session resumes at the first unfinished exercise. Four fragments (ready,
 * exercise, rest and result) use this activity as their callback and report through onChanged
 * codes. onChanged picks the next fragment from the actions list and currentRest, and saves the
 * run when the list is empty. A screen wake lock is held between onResume and onPause, and
 * onDestroy releases the sound pool and the ad singletons.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ads.base.manager.AdManager;
import app.ads.base.manager.NativeAdManager;
import app.ads.base.manager.NativeAdView;
import app.ads.config.AdConfig;

import app.ads.config2.AdKeyConfig;
import app.ads.resultcard.ResultCardAd;
import app.ads.fullscreen.WorkoutEndFullScreenAd;
import app.alarm.BackInAlarmScheduler;
import app.ui.BasePrivateFragment;
import app.config.WorkoutCache;
import app.dialogs.QuitWorkoutDialog;
import app.dialogs.RateDialogHelper;
import app.landador.session.DoLandadorFragment;
import app.landador.session.WorkoutStepFragment;
import app.landador.session.RestFragment;
import app.landador.session.ResultFragment;
import app.ui2.CrashReporter;
import app.ui2.SoundPlayer;
import app.ui2.ThemeManager;
import app.notify.countdown.Timing;
import app.ui.listeners.DoLandadorAdListener;
import app.ui.listeners.DoLandadorCloseListener;
import app.ui.listeners.DoLandadorDialogListener;
import app.ui.listeners.DoLandadorQuitListener;
import app.ui.listeners.DoLandadorRunnable;
import app.ui.listeners.WorkoutSaveThread;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.Action;
import landador.kegelexercises.pelvicfloor.pfm.model.Round;
import landador.kegelexercises.pelvicfloor.pfm.model.UserDayItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

public class DoLandadorActivity extends BaseActivity implements BasePrivateFragment.Callback {
    public WorkoutLandador workout;
    public ArrayList<Round> rounds;
    public PowerManager.WakeLock wakeLock;

    /**
     * Remaining actions of the run. onChanged treats an empty list as the end of the workout. The
     * resume code and skipToCurrentRest replace the contents in place and never assign a new list.
     */
    public ArrayList<Action> actions;
    /**
     * Rest block number, counted from 1. Each type-3 action passed while resuming or skipping adds
     * one, and onChanged(3) shows the ready page only while this is still 1.
     */
    public int currentRest;
    /**
     * Saved progress with a count at or above this value is not resumed.
     */
    public int totalRepeats;
    /**
     * Number of exercise actions (types 1, 4 and 5) already passed in the list.
     */
    public int exerciseCount;
    /**
     * elapsedStart and elapsedEnd are zeroed by resetSession, together with startTime.
     */
    public long elapsedStart;
    public long elapsedEnd;
    public BasePrivateFragment currentFragment;
    public WorkoutStepFragment readyFragment;
    public DoLandadorFragment doLandadorFragment;
    public RestFragment restFragment;
    public ResultFragment resultFragment;
    public long startTime = System.currentTimeMillis();
    /**
     * Counts today's completed runs of this level and day since the progress date. saveWorkout
     * adds one for each save.
     */
    public int todayCount;
    public boolean privateMode;
    public boolean hasShownPrivateGuide;
    /**
     * Stays null unless initAds builds it, so every lifecycle use checks for null first.
     */
    public AdManager adManager = null;
    public View adView = null;

    @Override
    public void initContent() {
        this.TAG = "DoLandadorActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on. It is acquired in onResume and released in
        // onPause, not here. The end-of-workout full-screen ad starts loading now, before
        // onBackKey can show it.
        this.wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.TAG);
        WorkoutEndFullScreenAd.getInstance().loadAd(this);

        privateMode = AppUtils.getPrefs(this).getBoolean("private_mode", false);
        hasShownPrivateGuide = AppUtils.getPrefs(this).getBoolean("has_show_private_guide", false);

        setStatusBar(getResources().getColor(R.color.white), false);
        setContentView(R.layout.activity_do_landador);
        // The rate-prompt decision is stored in WorkoutCache.ready before any fragment is created.
        boolean readyShowAlone = RateDialogHelper.shouldShowRate(this);
        WorkoutCache.getInstance().ready = readyShowAlone;
        // Called only to create the shared SoundPlayer, whose pool onDestroy later releases.
        SoundPlayer.getInstance(this);
        this.startTime = System.currentTimeMillis();

        // The "model" extra must be a WorkoutLandador. Without it the next line throws.
        this.workout = (WorkoutLandador) getIntent().getSerializableExtra("model");

        // Starts with every action. The block below may replace these contents to resume
        // mid-workout.
        actions = new ArrayList<>(workout.buildActionList());
        currentRest = 1;

        rounds = new ArrayList<>(workout.getRounds());

        this.totalRepeats = this.workout.getTotalRepeats();
        this.exerciseCount = 0;
        // Resume from the saved progress of this gender/level/day, if any
        Timing timing = app.ui2.AppUtils.getExerciseProgressMap(this).get(WorkoutCache.getInstance().getGender(this) + "-" + workout.getLevel() + "-" + workout.getDay());
        if (timing != null) {
            int count = timing.count;
            // A count at or above totalRepeats counts as finished, so the run starts from the
            // beginning.
            if (count < this.totalRepeats) {
                int rest = 1;
                int executed = 0;
                Action delay;
                List<Action> actions = new ArrayList(workout.buildActionList());
                // Walks a new copy of the list from the front. Each rest (type 3) is removed and
                // counted in rest, and each exercise of type 1, 4 or 5 is counted in executed. The
                // exercise that brings executed up to count is not removed, so the loop stops with
                // it at the head. Example: count 2 with types [1,3,1,3,1] drops the first 1, drops
                // the rest (rest becomes 2), keeps the second 1 and stops.
                while (true) {
                    if (actions.size() <= 0) {
                        break;
                    }
                    if (executed == count) {
                        break;
                    }
                    delay = actions.get(0);
                    if (delay.getType() == 3) {
                        rest++;
                        actions.remove(0);
                    } else {
                        if (delay.getType() == 1 || delay.getType() == 4 || delay.getType() == 5) {
                            executed++;
                        }
                        if (executed != count) {
                            actions.remove(0);
                        }
                    }
                }
                // The head is the exercise that matched count. Type 1 steps executed back by one
                // so that exercise is done again, type 4 is kept, and type 5 becomes type 4. In
                // each of these three cases an Action(2, 0) goes in front. In the example above,
                // this gives exerciseCount 1, currentRest 2 and types [2,1,3,1].
                int type = actions.get(0).getType();
                delay = new Action(2, 0);
                if (type != 1) {
                    switch (type) {
                        case 4:
                            actions.add(0, delay);
                            break;
                        case 5:
                            actions.get(0).setType(4);
                            actions.add(0, delay);
                            break;
                    }
                } else {
                    executed--;
                    actions.add(0, delay);
                }
                currentRest = rest;
                this.exerciseCount = executed;
                // Replaces the contents in place, so this.actions stays the same list object.
                this.actions.clear();
                this.actions.addAll(actions);
            }
        }
        if (this.actions.size() == 0) {
            // onBackKey goes through the full-screen ad path instead of finishing directly. There
            // is no return here, so onCreate carries on below.
            onBackKey();
        }

        long progressDate = AppUtils.getProgressDate(this);
        int today = AppUtils.dateToInt(System.currentTimeMillis());

        LinkedHashMap<Integer, UserDayItem> groupList = WorkoutCache.getInstance().groupByDay(this);

        // Count today's completed runs of this workout
        this.todayCount = 0;
        if (groupList.containsKey(today)) {
            for (int j = 0; j < groupList.get(today).getRecords().size(); j++) {
                // A record counts when its level and day match this workout, its progress is
                // exactly 100 and its date is not before progressDate.
                if (groupList.get(today).getRecords().get(j).getLevel() == this.workout.getLevel() && groupList.get(today).getRecords().get(j).getDay() == this.workout.getDay() && groupList.get(today).getRecords().get(j).getProgress() == 100.0d && groupList.get(today).getRecords().get(j).getDate() >= progressDate) {
                    this.todayCount++;
                }
            }
        }

        // All four fragments are built here and reused on every switch. Each gets this activity as
        // its callback for onChanged.
        this.readyFragment = new WorkoutStepFragment();
        this.readyFragment.callback = this;

        this.doLandadorFragment = new DoLandadorFragment();
        this.doLandadorFragment.callback = this;

        this.restFragment = new RestFragment();
        this.restFragment.callback = this;

        this.resultFragment = new ResultFragment();
        this.resultFragment.callback = this;

        this.currentFragment = this.readyFragment;
        switchFragment(this.currentFragment, BasePrivateFragment.logTag);
        // DoLandadorRunnable runs 100 ms from now on this activity's main thread.
        new Handler().postDelayed(new DoLandadorRunnable(this), 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the pool and clears SoundPlayer.instance, so the singleton no longer holds a
        // released pool.
        SoundPool soundPool = SoundPlayer.getInstance(this).alarmSoundPool;
        if (soundPool != null) {
            try {
                soundPool.release();
                SoundPlayer.instance = null;
            } catch (Exception e7) {
                e7.printStackTrace();
            }
        }
        // Tears down the result-card ad singleton: destroys its native ad view, drops its listener
        // and clears the instance.
        ResultCardAd resultCardAd = ResultCardAd.getInstance();
        NativeAdManager adSession = resultCardAd.cardAd;
        if (adSession != null) {
            NativeAdView adRelease = adSession.adView;
            if (adRelease != null) {
                adRelease.destroy(this);
                adSession.listener = null;
            }
            resultCardAd.cardAd = null;
        }
        resultCardAd.adView = null;
        ResultCardAd.instance = null;
        if (this.adManager != null) {
            this.adManager.destroy(this);
        }
        WorkoutEndFullScreenAd.getInstance().release(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK is consumed here and passed to the current fragment.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and handed to currentFragment.onTabReady. This path
            // neither finishes the activity nor calls onBackKey.
            this.currentFragment.onTabReady();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        try {
            // WakeLock.release throws when the lock isn't held, for example when acquire failed in
            // onResume. The catch keeps onPause going.
            this.wakeLock.release();
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        if (this.adManager != null) {
            this.adManager.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            this.wakeLock.acquire();
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        if (this.adManager != null) {
            this.adManager.resume();
        }
        super.onResume();
    }

    public void switchFragment(Fragment fragment, String logTag) {
        try {
            FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
            ts.replace(R.id.ly_fragment, fragment, logTag);
            // commitAllowingStateLoss allows the switch even after the activity state has been
            // saved, at the cost of losing it on restore. Any exception is only printed.
            ts.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackKey() {
        // The close listener is stored on the shared ad singleton before showAd is called with the
        // dialog listener. Both listeners receive this activity.
        WorkoutEndFullScreenAd.getInstance().closeListener = new DoLandadorCloseListener(this);
        WorkoutEndFullScreenAd.getInstance().showAd(this, new DoLandadorDialogListener(this));
    }

    public static void start(BaseActivity activity, WorkoutLandador workout, int requestCode) {
        // Cancels the pending back-in alarm before launching. The workout travels as a
        // Serializable extra under "model", which onCreate requires.
        BackInAlarmScheduler.getInstance().cancelAlarm(activity);
        Intent intent = new Intent(activity, DoLandadorActivity.class);
        intent.putExtra("model", workout);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onChanged(int action) {
        // Codes 0 and 2 show the exercise page. Code 1 saves and shows results when no actions
        // remain, and otherwise shows rest. Code 3 goes back to the ready page while currentRest
        // is 1, and otherwise makes the same result-or-rest choice. Any other code is ignored.
        switch (action) {
            case 0:
            case 2:
                this.currentFragment = this.doLandadorFragment;
                switchFragment(this.currentFragment, BasePrivateFragment.logTag);
                return;
            case 1:
                if (this.actions.size() == 0) {
                    saveWorkout();
                    this.currentFragment = this.resultFragment;
                    // The result page uses the theme's result_bg status bar colour, and the other
                    // pages use white.
                    setStatusBar(ThemeManager.getInstance(this).getThemeColor("result_bg"), true);
                    switchFragment(this.currentFragment, BasePrivateFragment.logTag);
                    return;
                }
                this.currentFragment = this.restFragment;
                switchFragment(this.currentFragment, BasePrivateFragment.logTag);
                return;
            case 3:
                setStatusBar(getResources().getColor(R.color.white), false);
                if (this.currentRest == 1) {
                    this.currentFragment = this.readyFragment;
                    switchFragment(this.currentFragment, BasePrivateFragment.logTag);
                    return;
                } else if (this.actions.size() == 0) {
                    saveWorkout();
                    this.currentFragment = this.resultFragment;
                    setStatusBar(ThemeManager.getInstance(this).getThemeColor("result_bg"), true);
                    switchFragment(this.currentFragment, BasePrivateFragment.logTag);
                    return;
                } else {
                    this.currentFragment = this.restFragment;
                    switchFragment(this.currentFragment, BasePrivateFragment.logTag);
                    return;
                }
            default:
                return;
        }
    }

    public void showQuitDialog(QuitWorkoutDialog.QuitListener callback) {
        // Uses the same double-tap guard as resetSession: while ready is false, scheduleReady is
        // called and then the dialog is shown. An exception from showing it is passed to
        // CrashReporter instead of crashing.
        if (!this.ready) {
            scheduleReady();
            try {
                new QuitWorkoutDialog(this, callback, new DoLandadorQuitListener(this)).show();
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(this, e);
            }
        }
    }

    /**
     * Starts "do it again" from zero: the run's exercise and rest time and its start time, behind
     * the same double-tap guard as scheduleReady.
     */
    public void resetSession() {
        scheduleReady();
        this.elapsedStart = 0;
        this.elapsedEnd = 0;
        this.startTime = System.currentTimeMillis();
    }

    public void skipToCurrentRest() {
        // Rebuilds actions from the full list, stopping at rest block currentRest, and counts
        // exerciseCount again from zero. The rest that brings rest up to currentRest stays at the
        // head. Example: currentRest 2 with types [1,3,1] drops the 1 (exerciseCount 1), and the 3
        // raises rest to 2 and stays, leaving [3,1]. With currentRest 1 the loop never runs.
        this.exerciseCount = 0;
        int rest = 1;
        List<Action> actions = new ArrayList(this.workout.buildActionList());
        while (actions.size() > 0 && rest != this.currentRest) {
            int type = actions.get(0).getType();
            if ((type == 3 ? 1 : 0) != 0) {
                rest++;
                if (rest != this.currentRest) {
                    actions.remove(0);
                }
            } else {
                if (type == 1 || type == 4 || type == 5) {
                    this.exerciseCount++;
                }
                actions.remove(0);
            }
        }
        this.actions.clear();
        this.actions.addAll(actions);
    }

    public static void endWorkout(DoLandadorActivity activity) {
        // Static entry that only calls saveWorkout on the given activity.
        activity.saveWorkout();
    }

    public final void saveWorkout() {
        // todayCount is raised on the calling thread before WorkoutSaveThread starts.
        this.todayCount++;
        new WorkoutSaveThread(this).start();
    }

    public final void initAds() {
        // Starts loading the result-card ad that onDestroy later tears down, then sets up the
        // ad-free state.
        ResultCardAd.getInstance().loadAd(this);
        AppUtils.initAdFreeState(this);
        if (1 != 0) {
            return;
        }
        AppUtils.logEvent(this, "广告统计", this.TAG + "-initAD");
        ADRequestList requestList = new ADRequestList(new DoLandadorAdListener(this));
        requestList.addAll(AdConfig.buildBannerAds(this, R.layout.ad_native_banner_rest, 0, AdKeyConfig.getNativeAdKeys(this)));
        this.adManager = new AdManager(this, requestList);
    }
}
