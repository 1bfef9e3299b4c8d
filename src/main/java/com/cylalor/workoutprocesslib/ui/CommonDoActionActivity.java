/*
 * Base activity that runs one workout session as full-screen pages swapped in a single container.
 * onCreate prepares the window, registers for EventBus events, sets the layout and toolbar, then
 * calls initialize. initialize gets the WorkoutCoach from the subclass, restores counters after
 * recreation and builds the ready, workout, rest, pause and info pages, showing ready first, or
 * the workout page in challenge mode. After that, Setting events posted on EventBus move between
 * pages, and advanceAction and finishIfLastAction update the coach's position and time and call
 * the onActionChanged and onActionComplete hooks. currentFragment and previousFragment are shared
 * state that every page switch must keep current.
 */
package com.cylalor.workoutprocesslib.ui;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import alrotor.util.WorkoutUtils;
import app.tts.TtsManager2;
import app.workout.core.R;
import app.core.ResourceIds;
import app.core.workout.WorkoutCoach;
import app.core.config.FlagSetting;
import app.core.config.LanguageSetting;
import app.core.config.LevelSetting;
import app.core.config.PauseSetting;
import app.core.config.PlaceholderConfig;
import app.core.config.ReminderSetting;
import app.core.config.Setting;
import app.core.config.SoundSetting;
import app.core.config.TimerSetting;
import app.core.config.ToggleSetting;
import app.core.config.VibrationSetting;
import app.workout.fragment.ActionFragment;
import app.workout.fragment.BaseWorkoutFragment;
import app.workout.fragment.ChallengeFragment;
import app.workout.fragment.InfoFragment;
import app.workout.fragment.PauseFragment;
import app.workout.fragment.ReadyFragment;
import app.workout.fragment.RestFragment;
import app.speaker.StatusBarHelper;
import app.speaker.TickTimer;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cylalor.alrotor.vo.ActionFrame;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.WorkoutVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 完成个动作的处理
 */
public abstract class CommonDoActionActivity extends AppCompatActivity {

    /**
     * intent key
     */
    protected static final String INTENT_IS_CHALLENGE = "is_challenge";
    /**
     * Read from the intent at the start of initialize. It picks ChallengeFragment over
     * ActionFragment as the workout page and skips the ready countdown.
     */
    public boolean isChallenge = false;

    /**
     * Supplied by the subclass through createProcessor. When it is null, initialize stops before
     * any page is built.
     */
    public WorkoutCoach processor;

    public Toolbar toolbar;
    /**
     * Page now in the container. Each switch passes it as the page to leave, so it must be
     * reassigned after every switch or the next switch hides the wrong page.
     */
    public BaseWorkoutFragment currentFragment;
    /**
     * Page that was replaced when the info page opened; the SoundSetting branch shows it again and
     * makes it current.
     */
    public BaseWorkoutFragment previousFragment;

    /**
     * 倒计时页面
     */
    public BaseWorkoutFragment readyFragment;
    /**
     * 暂停页面
     */
    public BaseWorkoutFragment pauseFragment;
    /**
     * 图片页面
     */
    public BaseWorkoutFragment workoutFragment;
    /**
     * 休息页面
     */
    public BaseWorkoutFragment restFragment;
    /**
     * 引导页面
     */
    public BaseWorkoutFragment infoFragment;

    /**
     * Number of actions finished in this session. It is incremented by advanceAction,
     * finishIfLastAction and a level-1 quit event, and saved under "state_count" across
     * recreation.
     */
    public int count;

    /**
     * Must run after setContentView and setupToolbar, because it puts the first page into the
     * layout's container.
     */
    public void initialize(Bundle savedInstanceState) {

        isChallenge = isChallengeFromIntent();

        processor = createProcessor();

        // With no coach, no pages exist and currentFragment stays null, so a back press simply
        // finishes the activity.
        if (processor == null) {
            return;
        }

        // The saved exercise and rest counts are added onto the new coach. When a key is missing,
        // Bundle.getInt returns 0, so nothing is added.
        if (savedInstanceState != null) {
            count = savedInstanceState.getInt("state_count");
            processor.addTime(savedInstanceState.getInt("state_exercise_time"));
            processor.addRest(savedInstanceState.getInt("state_rest_time"));
        }

        workoutFragment = isChallenge ? createChallengeFragment() : createActionFragment();
        restFragment = createRestFragment();
        readyFragment = createReadyFragment();
        pauseFragment = createPauseFragment();
        infoFragment = createInfoFragment();

        // The normal flow opens on the ready countdown. Challenge mode goes straight to the
        // workout page with a dark status bar.
        currentFragment = readyFragment;
        if (isChallenge) {
            currentFragment = workoutFragment;
            setDarkStatusBar();
        } else {
            setDarkStatusBarDefault();
        }

        WorkoutUtils.replaceFragment(getSupportFragmentManager(),
                currentFragment,
                currentFragment.getFragmentName());

        // Clears the extra rest-time counter every time a session is initialized, including after
        // recreation.
        WorkoutUtils.setAddRestTimeCount(this, 0);
    }

    /**
     * Only subclasses that report isWarmUp get a toolbar. Otherwise toolbar stays null, and the
     * hide, show and title methods do nothing.
     */
    public void setupToolbar() {
        if (isWarmUp()) {
            toolbar = findViewById(ResourceIds.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * These factories are the override points for subclasses that need their own page types; the
     * base versions create the library pages.
     */
    public PauseFragment createPauseFragment() {
        return new PauseFragment();
    }

    public ReadyFragment createReadyFragment() {
        return new ReadyFragment();
    }

    public RestFragment createRestFragment() {
        return new RestFragment();
    }

    public BaseWorkoutFragment createChallengeFragment() {
        return new ChallengeFragment();
    }

    public BaseWorkoutFragment createActionFragment() {
        return new ActionFragment();
    }

    public InfoFragment createInfoFragment() {
        return new InfoFragment();
    }


    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Volume keys adjust the music stream while this screen is up, rather than the ringer.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        Window win = this.getWindow();
        // On Android M and later, the status bar is made transparent, the layout is drawn under
        // it, and its icons are made dark.
        if (win != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String emuiVersion;
            // Reads the "ro.build.version.emui" system property through reflection. If that fails,
            // the version becomes empty and the translucent flag is cleared as on other devices.
            try {
                Class<?> propertiesClass = Class.forName("android.os.SystemProperties");
                emuiVersion = (String) propertiesClass.getDeclaredMethod("get", String.class)
                        .invoke(propertiesClass, "ro.build.version.emui");
            } catch (Exception e) {
                e.printStackTrace();
                emuiVersion = "";
            }
            // EMUI 3.1 上保留半透明状态栏标志
            if (!"EmotionUI_3.1".equals(emuiVersion)) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                win.getDecorView()
                        .setSystemUiVisibility(win.getDecorView().getSystemUiVisibility()
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            win.setStatusBarColor(Color.TRANSPARENT);
        }

        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //关闭通知
        try {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A subclass can return 0 from getLayoutId to skip setContentView here. The layout must be
        // set before setupToolbar looks up the toolbar view.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        setupToolbar();
        initialize(savedInstanceState);
    }

    public int getLayoutId() {
        return R.layout.wp_activity_lw_doaction;
    }

    /**
     * Returning null makes initialize stop before building any pages.
     */
    public abstract WorkoutCoach createProcessor();

    /**
     * Called with false when the session moves to another action, and with true when the last
     * action is completed.
     */
    public abstract void onActionChanged(boolean isFinished);

    @Override
    public void onResume() {
        super.onResume();
        // The screen is kept on only while the activity is in the foreground; onPause clears the
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        super.onPause();
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the saved fragment state leaves the FragmentManager nothing to restore after
        // recreation, so initialize builds fresh pages.
        outState.putParcelable("android:support:fragments", null);
        outState.putInt("state_count", count);
        // Coach times are saved only when hasProcessor is true; otherwise only count is kept.
        if (hasProcessor()) {
            outState.putInt("state_exercise_time", processor.doneCount);
            outState.putInt("state_rest_time", processor.restCount);
        }
    }

    /**
     * True only when the coach, its action list, its current action and its process detail are all
     * non-null. advanceAction and state saving rely on this check.
     */
    public boolean hasProcessor() {
        return processor != null
                && processor.actionList != null
                && processor.getCurrentAction() != null
                && processor.getProcessDetail() != null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the shared tick timer and speech and stops receiving events, so nothing keeps
        // calling into a destroyed activity.
        TickTimer.getInstance().cancelTimer();
        EventBus.getDefault().unregister(this);
        TtsManager2.ManagerHolder.instance.stopSpeech(this);
    }


    /**
     * 有toolbar时设置标题
     */
    public void setActionBarTitle(String title) {
        // Any exception from the support action bar is caught and printed, so a missing bar never
        // breaks a page switch.
        try {
            if (toolbar != null) {
                getSupportActionBar().setTitle(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the coach by one action. resetSound true steps forward; false steps back, clamped at 0
     * (position 0 becomes -1, then 0). Before moving, it adds the workout page's tickCount to the
     * coach's time and increments count, even when stepping back. It does nothing when
     * hasProcessor fails or the action list is empty.
     */
    public void advanceAction(boolean playSound, boolean resetSound) {
        if (!hasProcessor() || processor.actionList.size() == 0) {
            return;
        }
        processor.addTime(workoutFragment.tickCount);
        count++;

        if (resetSound) {
            processor.actionPosition++;
        } else {
            processor.actionPosition--;
            if (processor.actionPosition < 0) {
                processor.actionPosition = 0;
            }
        }
        onActionChanged(false);
        // initialized is cleared and both getters are called with true only after actionPosition
        // changes, so they run with the new position.
        processor.initialized = false;
        processor.getCurrentAction(true);
        processor.getProcessDetail(true);

        // 收集当前动作的图片
        WorkoutVo workoutVo = processor.workout;
        // Collects the URL of each non-null frame for the new action's id into usedTexts. When the
        // id has no frames, the list is empty; when workout is null, usedTexts is left unchanged.
        if (workoutVo != null) {
            int actionId = processor.getCurrentAction().actionId;
            ArrayList<String> images = new ArrayList<>();
            Map<Integer, ActionFrames> frameMap = workoutVo.getFrames();
            if (frameMap != null) {
                ActionFrames actionFrames = frameMap.get(actionId);
                if (actionFrames != null) {
                    List<ActionFrame> frameList = actionFrames.frames;
                    if (frameList != null) {
                        for (ActionFrame frame : frameList) {
                            if (frame != null) {
                                images.add(frame.getUrl());
                            }
                        }
                    }
                }
            }
            processor.usedTexts = images;
        }

        // Only for workout id 31, calories become doneCount times 0.28; for example, doneCount 100
        // gives 28.0.
        if (processor.actionList != null && processor.actionList.size() > 0
                && processor.workout != null && processor.workout.getId() == 31) {
            double doneCount = processor.doneCount;
            processor.calories = doneCount * 0.28;
        }
        processor.refreshTip();
    }

    /**
     * Finishes only when actionPosition is the last index: with 5 actions, position 4 adds time,
     * increments count, calls onActionChanged(true) and onActionComplete, and returns true. Any
     * other position returns false and changes nothing.
     */
    public boolean finishIfLastAction(boolean playSound) {
        if (processor.actionPosition == processor.actionList.size() - 1) {
            processor.addTime(workoutFragment.tickCount);
            count++;
            onActionChanged(true);
            onActionComplete();
            return true;
        }
        return false;
    }

    /**
     * Empty hook for subclasses. It runs after the last action and on a level-1 quit event.
     */
    public void onActionComplete() {

    }

    public boolean isWarmUp() {
        return false;
    }


    @Override
    public void onBackPressed() {
        // The current page decides what back means. When no page exists because no coach was
        // created, the activity just finishes.
        if (currentFragment != null) {
            currentFragment.onBackClicked();
        } else {
            finish();
        }
    }


    /**
     * The base version ignores isFinished and finishes. Subclasses can override to treat a
     * completed exit differently from an abandoned one.
     */
    public void exitActivity(boolean isFinished) {
        finish();
    }

    public boolean isChallengeFromIntent() {
        if (getIntent() != null) {
            return getIntent().getBooleanExtra(INTENT_IS_CHALLENGE, false);
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitExerciseEvent(PlaceholderConfig config) {
        finish();
    }

    /**
     * Level 1 records the workout page's time, counts the action and calls onActionComplete
     * without closing. Level 2 records the time and exits as finished. Any other level exits as
     * not finished without recording time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuitChallengeEvent(LevelSetting config) {
        if (config.level == 1) {
            processor.addTime(workoutFragment.tickCount);
            count++;
            onActionComplete();
        } else if (config.level == 2) {
            processor.addTime(workoutFragment.tickCount);
            exitActivity(true);
        } else {
            exitActivity(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragEvent(Setting setting) {
        // Shows the workout page and sets its title, but leaves toolbar visibility as it is,
        // unlike the LanguageSetting and VibrationSetting branches.
        if (setting instanceof ReminderSetting) {
            WorkoutUtils.switchFragment(getSupportFragmentManager(), currentFragment,
                    workoutFragment, true);
            currentFragment = workoutFragment;
            setActionBarTitle(processor.getProcessDetail().name);
            setDarkStatusBar();
        } else if (setting instanceof PauseSetting) {
            // 锻炼过程中点击暂停
            if (isChallengeMode()) {
                WorkoutUtils
                        .switchFragment(getSupportFragmentManager(), currentFragment, pauseFragment,
                                false);
                currentFragment = pauseFragment;
            } else {
                // Opens the info page with info_watch_status 0 and records the replaced page in
                // previousFragment for the SoundSetting branch to return to.
                Bundle bundle = new Bundle();
                bundle.putInt("info_watch_status", 0);
                infoFragment.setArguments(bundle);
                WorkoutUtils.replaceFragment(getSupportFragmentManager(), infoFragment,
                        infoFragment.getFragmentName());

                previousFragment = currentFragment;
                WorkoutUtils.removeFragment(getSupportFragmentManager(), previousFragment);
                currentFragment = infoFragment;
            }
            hideToolbar();
            setLightStatusBar();
        } else if (setting instanceof ToggleSetting) {
            ToggleSetting toggleSetting = (ToggleSetting) setting;
            boolean isLastAction = false;
            // vibrateOn both enables the last-action check and sets the direction. For example,
            // vibrateOn true on the last action finishes the session; vibrateOn false steps back
            // one action and goes to the rest page without that check.
            if (toggleSetting.vibrateOn) {
                isLastAction = finishIfLastAction(toggleSetting.soundOn);
            }

            if (!isLastAction) {
                advanceAction(toggleSetting.soundOn, toggleSetting.vibrateOn);
                WorkoutUtils.switchFragment(getSupportFragmentManager(), currentFragment,
                        restFragment, true);
                currentFragment = restFragment;
                hideToolbar();
            }
            setLightStatusBarDefault();
        } else if (setting instanceof LanguageSetting) {
            WorkoutUtils.switchFragment(getSupportFragmentManager(), currentFragment,
                    workoutFragment, true);
            currentFragment = workoutFragment;
            showToolbar();
            setActionBarTitle(processor.getProcessDetail().name);
            setDarkStatusBar();
        } else if (setting instanceof VibrationSetting) {
            WorkoutUtils.switchFragment(getSupportFragmentManager(), currentFragment,
                    workoutFragment, true);
            currentFragment = workoutFragment;
            showToolbar();
            setActionBarTitle(processor.getProcessDetail().name);
            setDarkStatusBar();
        } else if (setting instanceof TimerSetting) {
            // Runs when an action finishes playing. Unless it was the last action, the workout
            // page is shown, the coach moves forward, and then the rest page replaces it.
            boolean isFinish = finishIfLastAction(false);
            if (!isFinish) {
                WorkoutUtils.switchFragment(getSupportFragmentManager(), currentFragment,
                        workoutFragment, true);
                advanceAction(false, true);
                // 动作播放完成， 进入休息阶段
                WorkoutUtils
                        .switchFragment(getSupportFragmentManager(), workoutFragment, restFragment,
                                true);
                currentFragment = restFragment;
            }
            setDarkStatusBar();
        } else if (setting instanceof FlagSetting) {
            // Same flow as a non-challenge pause, except the info page gets info_watch_status 1
            // when the flag is enabled.
            if (((FlagSetting) setting).enabled) {
                Bundle bundle = new Bundle();
                bundle.putInt("info_watch_status", 1);
                infoFragment.setArguments(bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("info_watch_status", 0);
                infoFragment.setArguments(bundle);
            }
            WorkoutUtils.replaceFragment(getSupportFragmentManager(), infoFragment,
                    infoFragment.getFragmentName());
            previousFragment = currentFragment;
            WorkoutUtils.removeFragment(getSupportFragmentManager(), previousFragment);
            currentFragment = infoFragment;
            hideToolbar();
            setLightStatusBar();
        } else if (setting instanceof SoundSetting) {
            // Removing the info page and showing the previous one are separate transactions. Each
            // commits with state loss allowed, and its exceptions are caught so one failing does
            // not block the other.
            FragmentManager fragmentManager = getSupportFragmentManager();
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(infoFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            FragmentManager previousFragmentManager = getSupportFragmentManager();
            try {
                FragmentTransaction transaction = previousFragmentManager.beginTransaction();
                transaction.show(previousFragment);
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //回到上一个fragment
            currentFragment = previousFragment;
            // Only the workout and ready pages reset the status bar here; any other restored page
            // keeps the current bar.
            if (currentFragment == workoutFragment) {
                showToolbar();
                setDarkStatusBar();
            } else if (currentFragment == readyFragment) {
                setDarkStatusBarDefault();
            }
        }
    }

    /**
     * When a subclass returns true, a pause opens the pause page instead of the info page.
     */
    public boolean isChallengeMode() {
        return false;
    }

    /**
     * Mode flag read by the action and rest pages (count order, time-based rest); off by default.
     */
    public boolean isTtsEnabled() {
        return false;
    }

    /**
     * Whether the coach voice is on; subclasses read it from their settings.
     */
    public boolean isSoundOn() {
        return true;
    }

    public void hideToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    public void showToolbar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The dark and dark-default variants, like the two light ones, do the same thing here; they
     * are separate so subclasses can override them independently.
     */
    public void setDarkStatusBar() {
        StatusBarHelper.setStatusBarDarkMode(true, this);
    }

    public void setLightStatusBar() {
        StatusBarHelper.setStatusBarDarkMode(false, this);
    }

    public void setDarkStatusBarDefault() {
        StatusBarHelper.setStatusBarDarkMode(true, this);
    }

    public void setLightStatusBarDefault() {
        StatusBarHelper.setStatusBarDarkMode(false, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as the back button; the superclass is still
        // called afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
