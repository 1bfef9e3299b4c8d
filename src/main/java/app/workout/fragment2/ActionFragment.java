/*
 * Specializes the shared action screen. It binds and themes the action layout, and it shows a
 * CountDownView ring for reverse-order or timed actions or a tappable finish image for rep
 * actions. It turns button taps into EventBus posts and analytics events. Timing state lives in
 * speed and remainingSeconds: startTimer works out speed once until onDestroy resets it,
 * updateRemaining rewrites remainingSeconds, and the ring resumes at their difference. Auto start
 * flows through the static DoWorkoutActivity.active flag: ReadyFragment sets it on skip,
 * setupViews copies it into autoStart, onTimerEvent consumes the copy and onDestroy clears the
 * flag. The quit and sound dialogs set the exiting state until their listeners reset it.
 */
package app.workout.fragment2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.workoutprocesslib.view.CountDownView;
import com.google.android.ui.ProgressLayout;

import org.greenrobot.eventbus.EventBus;

import app.core.config.FlagSetting;
import app.core.config.IntSetting;
import app.core.config.PauseSetting;
import app.core.config.ToggleSetting;
import app.config.WorkoutCache;
import app.dialogs.QuitWorkoutDialog;
import app.dialogs.SoundDialog;
import app.notify.countdown.CountdownNotifier;
import app.speaker.SpeakerHelper;
import app.tts.TtsManager2;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.ads.config.AdConfig;
import app.analytics.EventTracker;
import alrotor.util.WorkoutUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

public class ActionFragment extends app.workout.fragment.ActionFragment {

    @Override
    public boolean isAutoStart() {
        // Reads the static flag that ReadyFragment sets when skip is tapped. The override of onDestroy
        // clears it again.
        return DoWorkoutActivity.active;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout_do_action;
    }

    /**
     * 控制炫圈转动速度
     */
    public int speed = -1;
    /**
     * 自动开始
     */
    public boolean autoStart;

    /**
     * Seconds left in the current action. startTimer seeds it with speed, updateRemaining replaces
     * it with the action time minus its argument, and startTimer resumes the ring at speed minus
     * this value.
     */
    public int remainingSeconds;

    /**
     * Shows "x" plus the rep count for rep actions; updateActionName hides it for reverse-order or
     * timed actions.
     */
    public TextView countTextView;

    /**
     * Visible only for reverse-order or timed actions; findViews sizes and colors it, and
     * startTimer and stopTimer drive it.
     */
    public CountDownView countDownView;

    /**
     * Visible only for rep actions, where a tap runs postFinishAction through
     * ActionFinishClickListener.
     */
    public ImageView finishImage;

    @Override
    public SpeakerHelper createDataProvider() {
        // The SpeakerHelper for this screen is a CountdownNotifier built on the current session.
        return new CountdownNotifier(session);
    }

    @Override
    public void postHelp() {
        // Posts a FlagSetting with no argument; postVideo posts FlagSetting(true) instead.
        EventBus.getDefault().post(new FlagSetting());
        // The auto analytics event is sent only when isAdded() returns true. Its label is the level
        // prefix, "_" and the action id, e.g. prefix + "_12".
        if (isAdded()) {
            AdConfig.sendAutoAnalytics(getActivity(), "click_info",
                    app.util.AppUtils.getLevelPrefix(
                            app.ui2.AppUtils.getTagLevelPos(getActivity()),
                            app.ui2.AppUtils.getTagDayPos(getActivity()))
                            + "_" + session.getCurrentAction().actionId);
        }
    }

    @Override
    public void postNextStep() {
        // Next and previous both post a ToggleSetting with false first; only the second argument
        // differs, true here and false in postPreviousStep.
        EventBus.getDefault().post(new ToggleSetting(false, true));
        EventTracker.sendEvent(getActivity(), "click", "运动界面-下一个动作");
    }

    @Override
    public void postPauseClick() {
        EventBus.getDefault().post(new PauseSetting());
        EventTracker.sendEvent(getActivity(), "click", "DoFragment-运动页面暂停");
    }

    @Override
    public void postPreviousStep() {
        // The bus post and the first analytics event happen only when isReady() is true; the event
        // at the end of the method is sent either way.
        if (isReady()) {
            EventTracker.sendEvent(getActivity(),
                    "click",
                    "运动页面-点击previous");
            // A failure while posting is printed and swallowed, so the closing analytics event
            // still goes out.
            try {
                EventBus.getDefault().post(new ToggleSetting(false, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        EventTracker.sendEvent(getActivity(), "click", "运动界面-上一个动作");
    }

    @Override
    public void onSoundClick() {
        EventTracker.sendEvent(getActivity(), "click", "DoFragment-运动界面点击声音");
        SoundDialog dialog = new SoundDialog(getActivity());
        dialog.setCallback(new ActionVoiceDismissListener(this));
        dialog.show();
        // Exiting is set after show; ActionVoiceDismissListener clears it when the dialog is
        // dismissed.
        setExiting(true);
    }

    @Override
    public void postVideo() {
        EventBus.getDefault().post(new FlagSetting(true));
        // Same isAdded() guard and label as postHelp, e.g. prefix + "_12", but under the
        // click_video key.
        if (isAdded()) {
            AdConfig.sendAutoAnalytics(getActivity(), "click_video",
                    app.util.AppUtils.getLevelPrefix(
                            app.ui2.AppUtils.getTagLevelPos(getActivity()),
                            app.ui2.AppUtils.getTagDayPos(getActivity()))
                            + "_" + session.getCurrentAction().actionId);
        }
    }

    /**
     * Update the current action's name.
     */
    @Override
    public void updateActionName() {
        actionNameText.setText(session.getProcessDetail().name);

        // Reverse-order and timed actions hide the count; rep actions show "x" and the action
        // time, e.g. 12 becomes "x12".
        if (reverseOrder || timeBased) {
            countTextView.setVisibility(View.GONE);
        } else {
            String tmp = "x" + session.getCurrentAction().time;
            countTextView.setText(tmp);
            countTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // speed goes back to -1 so the next startTimer computes it again. The static active flag
        // is cleared so a later ActionFragment does not auto start unless ReadyFragment sets it
        // again.
        super.onDestroy();
        speed = -1;
        DoWorkoutActivity.active = false;
        autoStart = false;
    }

    @Override
    public void showCountdownAnim(int currentCount) {
        Log.d("ActionFragment", "onCountDownAnim: " + currentCount);
        // Any exception from setting the text or building the animation is printed and swallowed,
        // so the number is still spoken below.
        try {
            countdownText.setText(currentCount + "");
            // The animation height is a quarter of the screen height, e.g. 2400 px gives 600 px.
            int height = getActivity().getResources().getDisplayMetrics().heightPixels / 4;
            WorkoutUtils.createShowAnimator(countdownText, countdownText.getTextSize(), height).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The count is spoken through the shared TtsManager2 instance as its decimal string, e.g.
        // 3 becomes "3".
        TtsManager2.ManagerHolder.instance.speak(getActivity(), String.valueOf(currentCount), true);
    }

    @Override
    public void updateRemaining(int time) {
        // The argument is subtracted from the action time, e.g. time 30 and argument 12 leave 18,
        // which formatDuration turns into the progress text.
        remainingSeconds = session.getCurrentAction().time - time;
        String timeString = AppUtils.formatDuration((long) remainingSeconds);
        progressText.setText(timeString);
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        // The ring is stopped only when it has been bound.
        if (countDownView != null) {
            countDownView.stopTimer();
        }
    }

    @Override
    public void onTimerEvent(IntSetting event) {
        super.onTimerEvent(event);
        // autoStart is cleared before startTimer so the automatic start happens once, and only
        // when countdownValue is -1 after the base class has handled the event.
        if (countdownValue == -1 && autoStart) {
            autoStart = false;
            startTimer();
        }
    }

    @Override
    public void findViews() {
        // Binds the views the base class works with, then themes icons and sizes the ring;
        // setupViews and updateActionName rely on countDownView, finishImage and countTextView
        // being bound here.
        mainContainer = (ConstraintLayout) findViewByIdSafe(R.id.action_main_container);
        videoImage = (ImageView) findViewByIdSafe(R.id.action_iv_video);
        actionImage = (ImageView) findViewByIdSafe(R.id.action_iv_action);
        progressContainer2 = findViewByIdSafe(R.id.action_ly_progress);
        debugFinishFab = (FloatingActionButton) findViewByIdSafe(R.id.action_debug_fab_finish);
        introduceText = (TextView) findViewByIdSafe(R.id.action_tv_introduce);
        progressBar2 = (ProgressLayout) findViewByIdSafe(R.id.action_progress_bar);
        totalText = (TextView) findViewByIdSafe(R.id.action_progress_tv_total);
        progressText = (TextView) findViewByIdSafe(R.id.action_progress_tv);
        timesText = (TextView) findViewByIdSafe(R.id.action_tv_times);
        actionNameText = (TextView) findViewByIdSafe(R.id.action_tv_action_name);
        stepNumText = (TextView) findViewByIdSafe(R.id.action_tv_step_num);
        alternationText = (TextView) findViewByIdSafe(R.id.action_tv_alternation);
        soundImage = (ImageView) findViewByIdSafe(R.id.action_iv_sound);
        helpImage = (ImageView) findViewByIdSafe(R.id.action_iv_help);
        pauseFab = (FloatingActionButton) findViewByIdSafe(R.id.action_fab_pause);
        preBtn = findViewByIdSafe(R.id.action_progress_pre_btn);
        nextBtn = findViewByIdSafe(R.id.action_progress_next_btn);
        pauseBtn = findViewByIdSafe(R.id.action_progress_pause_btn);
        countdownText = (TextView) findViewByIdSafe(R.id.action_tv_countdown);
        finishLayout = findViewByIdSafe(R.id.action_ly_finish);
        finishButton = (ImageButton) findViewByIdSafe(R.id.action_btn_finish);
        preImage = (ImageView) findViewByIdSafe(R.id.action_btn_pre);
        nextImage = (ImageView) findViewByIdSafe(R.id.action_btn_next);

        bottomShadow = findViewByIdSafe(R.id.action_bottom_shadow);
        progressBar = (ProgressBar) findViewByIdSafe(R.id.action_top_progress_bar);
        progressContainer = (ViewGroup) findViewByIdSafe(R.id.action_top_progress_bg_layout);

        backButton = findViewByIdSafe(R.id.action_btn_back);

        // The spacer shows only when the screen height in dp is at least 700.
        if (AppUtils.pxToDp((Context) getActivity(), (float) AppUtils.getScreenHeight(getActivity())) >= 700) {
            findViewByIdSafe(R.id.v_space).setVisibility(View.VISIBLE);
        } else {
            findViewByIdSafe(R.id.v_space).setVisibility(View.GONE);
        }

        countDownView = (CountDownView) findViewByIdSafe(R.id.action_countdown_view);
        // The ring width is 90 dp scaled by integer_1 / 375, e.g. 375 gives 90 dp and 750 gives
        // 180 dp.
        float scale = (float) getResources().getInteger(R.integer.integer_1) / 375;
        countDownView.setWidth(AppUtils.dpToPx(getActivity(), 90 * scale));
        countDownView.setTextTypeface(FontCache.getInstance().getDinFont(getActivity()));
        countDownView.setColor(ThemeManager.getInstance(getActivity()).getThemeColor("theme_color"));
        countDownView.setShowText(false);
        countDownView.setShowProgressDot(false);
        // The progress line is 4 dp converted to pixels, e.g. density 3 gives 12 px.
        countDownView.setProgressLineWidth(getResources().getDisplayMetrics().density * 4);
        countDownView.setProgressDirection(1);

        countTextView = (TextView) findViewByIdSafe(R.id.tv_action_count);

        countdownText.setTypeface(FontCache.getInstance().getDinFont(getActivity()));

        finishImage = (ImageView) findViewByIdSafe(R.id.iv_action_btn_finish);
        finishImage.setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("ic_workout_finish"));

        preImage.setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_pre"));
        nextImage.setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_next"));
        progressBar.setProgressDrawable(ThemeManager.getInstance(getActivity()).getThemeDrawable("layerlist_progressbar_workout"));

        videoImage.setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_workout_video"));
        soundImage.setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_workout_sound"));
        helpImage.setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_workout_help"));

        ((ImageView) pauseBtn).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_pause"));

        // RTL layouts get the mirrored back arrow; this icon comes from fixed drawables rather
        // than the theme.
        boolean isRTL = WorkoutCache.isRtl(getActivity());
        ((ImageView) backButton).setImageResource(isRTL ? R.drawable.vector_back_workout_rtl : R.drawable.vector_back_workout);

        ((ImageView) nextBtn).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_next"));
        ((ImageView) preBtn).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_pre"));
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // totalText is always hidden; the branch below picks the ring or the finish image by
        // action kind.
        totalText.setVisibility(View.GONE);
        if (reverseOrder || timeBased) {
            countDownView.setVisibility(View.VISIBLE);
            finishImage.setVisibility(View.GONE);
        } else {
            countDownView.setVisibility(View.GONE);
            finishImage.setVisibility(View.VISIBLE);
            // Only rep actions get the finish click handler.
            finishImage.setOnClickListener(new ActionFinishClickListener(this));
        }
        // Copies the static DoWorkoutActivity.active flag; onTimerEvent later consumes this copy.
        autoStart = isAutoStart();
    }

    public static void showInstructions(ActionFragment fragment) {
        // Ends the current action through postFinishAction; ActionFinishClickListener calls this
        // helper.
        fragment.postFinishAction();
    }

    @Override
    public void showExitDialog() {
        // Exiting is set before the dialog appears. If getActivity() returns null, getContext() supplies the context.
        // Any exception from show is swallowed.
        setExiting(true);
        Context ctx = getActivity();
        if (ctx == null) {
            ctx = getContext();
        }
        try {
            new QuitWorkoutDialog(ctx,
                    new ActionQuitCancelListener(this),
                    new ActionQuitConfirmListener(this)).show();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void startTimer() {
        super.startTimer();
        // Speed is computed once per action, until onDestroy resets it to -1. Timed actions use time + 1,
        // rep actions time * 4, e.g. 30 gives 31 or 120.
        if (speed < 0) {
            if (timeBased) {
                speed = session.getCurrentAction().time + 1;
            } else {
                speed = session.getCurrentAction().time * 4;
            }

            // Seeding remainingSeconds with speed makes the first ring start at 0.
            remainingSeconds = speed;
            countDownView.setSpeed(speed);
        }

        if (countdownValue < 0) {
            // The ring starts only while countdownValue is negative, at speed minus
            // remainingSeconds. For a timed action of 30 that updateRemaining left at 20, speed 31
            // minus 20 gives 11.
            countDownView.startCountdown(speed - remainingSeconds);
        }
    }

    public static void setQuitDialogState(ActionFragment fragment, boolean flag) {
        // ActionQuitCancelListener calls this with false when the quit dialog reports onQuit.
        fragment.setExiting(flag);
    }

    public static void setVoiceActive(ActionFragment fragment, boolean flag) {
        // ActionVoiceDismissListener calls this with false once the sound dialog closes.
        fragment.setExiting(flag);
    }
}
