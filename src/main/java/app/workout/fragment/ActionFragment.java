/*
 * Runs the screen for one exercise of a workout session. setupViews reads the current action from
 * the shared session and chooses between two layouts: a progress bar with step and pause controls
 * for TTS or timed actions, or a finish button with arrow images otherwise. It also starts the
 * frame animation. Ticks arrive as IntSetting events in onTimerEvent on the main thread. For timed
 * actions it runs the countdown, then advances currentStep until the action's time is used up and
 * posts the finish event; other actions hand each tick to the speaker helper. Taps go through one
 * debounced click handler that turns them into event-bus posts, while state (10 running, 11
 * paused), tickCount, timer and animator come from the base fragment.
 */
package app.workout.fragment;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.analytics.EventTracker;
import app.core.Flags;
import app.core.R;
import app.core.config.FlagSetting;
import app.core.config.PauseSetting;
import app.core.config.IntSetting;
import app.core.config.ToggleSetting;
import app.speaker.DebouncedClickListener;
import app.speaker.PaceSpeaker;
import app.speaker.SpeakerHelper;
import app.tts.TtsManager2;
import alrotor.util.WorkoutUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.workoutprocesslib.model.WorkoutProcessDetail;
import com.google.android.ui.ProgressLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import workout.ui.ActionPlayer;
import workout.ui.DebugTipPopup;

public class ActionFragment extends BaseWorkoutFragment {
    /**
     * Set from isTtsEnabled() in setupViews; together with timeBased it picks the layout, the
     * progressBar2 maximum and how ticks are counted.
     */
    public boolean reverseOrder;
    /**
     * Reset to false in setupViews and passed unchanged to the speaker's tick listener.
     */
    public boolean loopEnabled = false;
    /**
     * Copied from session.isStretch(); when true, seconds are counted here through currentStep,
     * otherwise counting is left to the speaker.
     */
    public boolean timeBased;

    /**
     * Ticks left in the pre-start countdown; 0 means the next tick ends it, and -1 means there is
     * no countdown or it is already done.
     */
    public int countdownValue = 3;
    /**
     * Seconds elapsed in a timed action, from 0 up to the action's time; it also drives the
     * remaining-count text.
     */
    public int currentStep;

    public TextView actionNameText, totalText, progressText, timesText;
    public TextView stepNumText, alternationText;

    public View progressContainer2, nextBtn, pauseBtn, finishLayout, backButton;
    public ImageButton finishButton;
    public ImageView soundImage, helpImage, nextImage, preImage;

    // Main Action View
    public ConstraintLayout mainContainer;
    public ImageView videoImage, actionImage;
    public TextView introduceText;

    // Timer related
    public ProgressLayout progressBar2;
    public TextView countdownText;

    // Navigation
    public View preBtn;

    // Debug
    public DebugTipPopup debugPopup;

    // Controls
    public FloatingActionButton pauseFab;
    public View bottomShadow;
    public FloatingActionButton debugFinishFab;

    /**
     * Always true here; decides in setupViews whether timed actions get the three-tick countdown.
     */
    public boolean isAutoStart() {
        return true;
    }

    /**
     * Always true here; when false, updateProgress moves progressBar2 by hand and the TTS
     * non-timed maximum drops its minus one.
     */
    public boolean isAutoProgress() {
        return true;
    }



    /**
     * Dispatches each debounced tap by view id; the progress-bar step buttons and the arrow images
     * reach the same previous and next posts.
     */
    private class ClickHandler extends DebouncedClickListener {
        @Override
        public void onDebouncedClick(View v) {
        int id = v.getId();
        if (id == R.id.action_iv_video) {
            postVideo();
        } else if (id == R.id.action_iv_sound) {
            onSoundClick();
        } else if (id == R.id.action_iv_help) {
            postHelp();
        } else if (id == R.id.action_fab_pause) {
            postPauseToggle();
        } else if (id == R.id.action_btn_finish) {
            postFinishAction();
        } else if (id == R.id.action_btn_pre) {
            postPreviousStep();
        } else if (id == R.id.action_btn_next) {
            postNextStep();
        } else if (id == R.id.action_debug_fab_finish) {
            postDebugFinish();
        } else if (id == R.id.action_progress_next_btn) {
            postNextStep();
        } else if (id == R.id.action_progress_pre_btn) {
            postPreviousStep();
        } else if (id == R.id.action_progress_pause_btn) {
            postPauseClick();
        } else if (id == R.id.action_btn_back) {
            onBackButtonClick();
        }
        }
    }

    public void onBackButtonClick() {
        onBackClicked();
    }

    public String getEachSideLabel() {
        return getActivity().getString(R.string.wp_each_side);
    }

    /**
     * Shown only for alternating moves outside stretch sessions; integer division means a time of
     * 13 shows x 6.
     */
    public void updateAlternation(WorkoutProcessDetail processData, ActionListVo vo) {
        if (processData.alternation && !session.isStretch()) {
            alternationText.setVisibility(View.VISIBLE);
            String alternation = getEachSideLabel() + " x " + (vo.time / 2);
            alternationText.setText(alternation);
        } else {
            alternationText.setVisibility(View.GONE);
        }
    }

    /**
     * Empty here, so the sound icon does nothing unless a subclass overrides it.
     */
    public void onSoundClick() {
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    /**
     * Builds the speaker helper that setupViews stores in timer, constructed from the shared
     * session.
     */
    public SpeakerHelper createDataProvider() {
        return new PaceSpeaker(session);
    }

    /**
     * Pausing stops the timer and sets state 11, which makes onTimerEvent and updateProgress
     * ignore ticks; resuming restarts it with state 10. The debug popup is dismissed on pause and
     * refreshed on resume.
     */
    public void setPausedState(boolean paused) {
        if (paused) {
            stopTimer();
            state = 11;
        } else {
            startTimer();
            state = 10;
        }

        if (paused) {
            dismissDebugPopup();
        } else {
            updateDebugTip();
        }
    }

    /**
     * Once no countdown is pending, resynchronises progressBar2 before starting it. It uses
     * tickCount-1 for TTS non-timed actions and currentStep-1 otherwise, so resuming at
     * currentStep 12 sets the bar to 11.
     */
    @Override
    public void startTimer() {
        super.startTimer();
        if (progressBar2 != null && countdownValue <= 0) {
            if (reverseOrder && !timeBased) {
                progressBar2.setCurrentProgress(tickCount - 1);
            } else {
                progressBar2.setCurrentProgress(currentStep - 1);
            }
            progressBar2.start();
        }
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        // Only a running bar is stopped, so repeated calls leave a stopped bar alone.
        if (progressBar2 != null && progressBar2.isRunning()) {
            progressBar2.stop();
        }
    }

    @Override
    public String getFragmentName() {
        return "DoAction";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Returns early when detached, because most of the steps below call getActivity().
        if (!isAdded()) {
            return;
        }

        applyStatusBarPadding(mainContainer);

        // These flags are set before anything else because the counter reset, layout choice and
        // progress maximum below all branch on them; timer must also exist before the final
        // onTickWithCallback.
        reverseOrder = isTtsEnabled();
        timer = createDataProvider();
        loopEnabled = false;
        timeBased = session.isStretch();
        WorkoutProcessDetail processData = session.getProcessDetail();
        ActionListVo vo = session.getCurrentAction();
        // Counters and per-action texts are set only when the session has both a process detail
        // and a current action.
        if (processData != null && vo != null) {
            if (introduceText != null) {
                introduceText.setText(processData.desc);
            }
            // Starts running (10) from step 0. Only auto-starting timed actions get a countdown of
            // 3; the -1 otherwise lets the first tick count at once.
            state = 10;
            tickCount = 0;
            currentStep = 0;

            if (timeBased) {
                if (isAutoStart()) {
                    countdownValue = 3;
                } else {
                    countdownValue = -1;
                }
            } else {
                countdownValue = -1;
            }

            // Without frames or an image view there is no animator; otherwise it gets the stretch
            // flag through onPauseChanged, shows its first frame and is unpaused.
            ActionFrames frames = session.getFrames(session.getCurrentAction().actionId);
            if (frames != null && actionImage != null) {
                animator = new ActionPlayer(
                        getActivity(),
                        actionImage,
                        frames,
                        actionImage.getWidth(),
                        actionImage.getHeight());
                animator.onPauseChanged(session.isStretch());
                animator.showFirstFrame();
                animator.setPaused(false);
            }

            if (actionNameText != null) {
                updateActionName();
            }

            if (totalText != null) {
            updateTotalText();
            }
            if (progressText != null) {
                updateRemaining(currentStep);
            }
            if (stepNumText != null) {
                // Shows the 1-based position, so index 2 of 8 actions reads 3/8.
                stepNumText.setText((session.actionPosition + 1) + "/" + session.actionList.size());
            }
            if (alternationText != null) {
                updateAlternation(processData, vo);
            }
            if (timesText != null) {
                updateTimes(vo.time);
            }
        }

        // The debug finish button is visible only when Flags.enabled is set.
        if (debugFinishFab != null) {
            if (Flags.enabled) {
                debugFinishFab.setVisibility(View.VISIBLE);
            } else {
                debugFinishFab.setVisibility(View.GONE);
            }
        }

        // TTS or timed actions get the progress bar, step buttons and pause controls; other
        // actions get the finish button, arrow images and bottom shadow instead.
        if (reverseOrder || timeBased) {
            if (progressContainer2 != null) {
                progressContainer2.setVisibility(View.VISIBLE);
            }
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.VISIBLE);
            }
            if (totalText != null) {
                totalText.setVisibility(View.VISIBLE);
            }
            if (progressText != null) {
                progressText.setVisibility(View.VISIBLE);
            }
            if (preBtn != null) {
                preBtn.setVisibility(View.VISIBLE);
            }
            if (nextBtn != null) {
                nextBtn.setVisibility(View.VISIBLE);
            }
            if (pauseBtn != null) {
                pauseBtn.setVisibility(View.VISIBLE);
            }
            if (pauseFab != null) {
                pauseFab.setVisibility(View.VISIBLE);
            }

            if (finishLayout != null) {
                finishLayout.setVisibility(View.GONE);
            }
            if (finishButton != null) {
                finishButton.setVisibility(View.GONE);
            }
            if (preImage != null) {
                preImage.setVisibility(View.GONE);
            }
            if (nextImage != null) {
                nextImage.setVisibility(View.GONE);
            }
            if (bottomShadow != null) {
                bottomShadow.setVisibility(View.GONE);
            }
        } else {
            if (progressContainer2 != null) {
                progressContainer2.setVisibility(View.GONE);
            }
            if (progressBar2 != null) {
                progressBar2.setVisibility(View.INVISIBLE);
            }
            if (totalText != null) {
                totalText.setVisibility(View.GONE);
            }
            if (progressText != null) {
                progressText.setVisibility(View.GONE);
            }
            if (preBtn != null) {
                preBtn.setVisibility(View.GONE);
            }
            if (nextBtn != null) {
                nextBtn.setVisibility(View.GONE);
            }
            if (pauseBtn != null) {
                pauseBtn.setVisibility(View.GONE);
            }
            if (pauseFab != null) {
                pauseFab.setVisibility(View.GONE);
            }

            if (finishLayout != null) {
                finishLayout.setVisibility(View.VISIBLE);
            }
            if (finishButton != null) {
                finishButton.setVisibility(View.VISIBLE);
            }
            if (preImage != null) {
                preImage.setVisibility(View.VISIBLE);
            }
            if (nextImage != null) {
                nextImage.setVisibility(View.VISIBLE);
            }
            if (bottomShadow != null) {
                bottomShadow.setVisibility(View.VISIBLE);
            }
        }

        if (finishButton != null) {
            finishButton.setOnClickListener(new ClickHandler());
        }
        if (debugFinishFab != null) {
            debugFinishFab.setOnClickListener(new ClickHandler());
        }

        if (videoImage != null) {
            // The video icon is hidden when the session has no video URL, but it still receives a
            // click handler.
            String videoUrl = session.getVideoUrl(getActivity());
            if (TextUtils.isEmpty(videoUrl)) {
                videoImage.setVisibility(View.GONE);
            } else {
                videoImage.setVisibility(View.VISIBLE);
            }
            videoImage.setOnClickListener(new ClickHandler());
        }
        if (soundImage != null) {
            soundImage.setOnClickListener(new ClickHandler());
        }
        if (helpImage != null) {
            helpImage.setOnClickListener(new ClickHandler());
        }
        if (pauseFab != null) {
            pauseFab.setOnClickListener(new ClickHandler());
        }

        if (backButton != null) {
            // canGoBack is always true here, so the back button shows unless a subclass overrides
            // it.
            if (canGoBack()) {
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(new ClickHandler());
            } else {
                backButton.setVisibility(View.GONE);
            }
        }

        if (progressBar2 != null) {
            progressBar2.setAutoProgress(isAutoProgress());
            // For TTS non-timed actions the maximum is time*4 minus one under auto-progress, so 10
            // gives 39; other actions use time-1, so 30 seconds gives 29.
            if (reverseOrder && !timeBased) {
                progressBar2.setMaxProgress((session.getCurrentAction().time * 4) - (isAutoProgress() ? 1 : 0));
            } else {
                progressBar2.setMaxProgress(session.getCurrentAction().time - 1);
            }
            progressBar2.setCurrentProgress(0);
        }

        postProgressSetup(progressBar, progressContainer);

        // First action: there is no previous step
        if (session.actionPosition == 0) {
            // INVISIBLE rather than GONE keeps their space, and their click listeners are still
            // attached below.
            if (preBtn != null) {
                preBtn.setVisibility(View.INVISIBLE);
            }
            if (preImage != null) {
                preImage.setVisibility(View.INVISIBLE);
            }
        }

        if (nextBtn != null) {
            nextBtn.setOnClickListener(new ClickHandler());
        }
        if (preBtn != null) {
            preBtn.setOnClickListener(new ClickHandler());
        }
        if (preImage != null) {
            preImage.setOnClickListener(new ClickHandler());
        }
        if (nextImage != null) {
            nextImage.setOnClickListener(new ClickHandler());
        }

        if (pauseBtn != null) {
            pauseBtn.setOnClickListener(new ClickHandler());
        }

        // Called last, after timer and the views are set up, to run an initial tick 0 through the
        // speaker with a listener bound to this fragment.
        timer.onTickWithCallback(getActivity(), 0, new RestTimerListener(this));
    }

    /**
     * The popup is nulled after dismissal so the next updateDebugTip builds and anchors a fresh
     * one.
     */
    public void dismissDebugPopup() {
        if (Flags.enabled && debugPopup != null && debugPopup.isShowing()) {
            debugPopup.dismiss();
            debugPopup = null;
        }
    }

    /**
     * In debug mode only, shows tickCount as >>N for non-TTS, non-timed actions and finishes the
     * action automatically once 20 ticks are reached; other modes get an empty tip.
     */
    public void updateDebugTip() {
        if (Flags.enabled) {
            if (debugPopup == null) {
                debugPopup = new DebugTipPopup(getActivity());
                // Anchored under the action image and lifted by 70dp.
                debugPopup.showAsDropDown(actionImage, 0, -WorkoutUtils.dpToPx(getActivity(), 70.0F));
            }
            boolean isShowNext = !timeBased && !reverseOrder;
            String text = "" + (isShowNext ? (" >>" + tickCount) : "");
            ((TextView) debugPopup.getContentView().findViewById(R.id.debug_tip_tv)).setText(text);
            if (isShowNext && tickCount >= 20) {
                postFinishAction();
            }
        }
    }

    /**
     * Finish and debug finish both post a bare ToggleSetting, while previous and next post
     * ToggleSetting(false, false) and ToggleSetting(false, true).
     */
    public void postFinishAction() {
        EventBus.getDefault().post(new ToggleSetting());
    }

    /**
     * Help and video both post FlagSetting and differ only by the constructor argument.
     */
    public void postHelp() {
        EventBus.getDefault().post(new FlagSetting());
    }

    public void postVideo() {
        EventBus.getDefault().post(new FlagSetting(true));
    }

    public void postPreviousStep() {
        // Runs only while attached, since the analytics call needs the activity; any exception
        // from the post is printed rather than thrown.
        if (isAdded()) {
            EventTracker.sendEvent(getActivity(), "click", "运动页面-点击previous");
            try {
                EventBus.getDefault().post(new ToggleSetting(false, false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void postNextStep() {
        EventBus.getDefault().post(new ToggleSetting(false, true));
    }

    public void postDebugFinish() {
        EventBus.getDefault().post(new ToggleSetting());
    }

    /**
     * Both pause controls post the same PauseSetting.
     */
    public void postPauseToggle() {
        EventBus.getDefault().post(new PauseSetting());
    }

    public void postPauseClick() {
        EventBus.getDefault().post(new PauseSetting());
    }

    @Override
    public void onBackClicked() {
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDebugTip();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the shared TTS manager instance when the fragment is destroyed.
        TtsManager2.ManagerHolder.instance.shutdown(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pauses the animation. Unless the fragment is being removed or state is 12, it also marks the
     * screen paused (11) and stops the timer, so later ticks are ignored. In this class only
     * setupViews and setPausedState(false) set state back to 10.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d(getClass().getSimpleName(), "onStop: " + animator);
        if (animator != null) {
            animator.setPaused(true);
        }

        if (!isRemoving() && state != 12) {
            state = 11;
            stopTimer();
        }

        dismissDebugPopup();
    }

    /**
     * TTS or timed actions show the name alone; otherwise " x time" is added inside an HTML font
     * tag whose color comes from the primary color resource, so a time of 12 appends x 12.
     */
    public void updateActionName() {
        if (reverseOrder || timeBased) {
            actionNameText.setText(session.getProcessDetail().name);
        } else {
            StringBuilder text = new StringBuilder(session.getProcessDetail().name + "<font color='" +
                    Color.parseColor("#" + Integer.toHexString(ContextCompat.getColor(getActivity(), R.color.wp_colorPrimary))) + "'> x ");
            text.append(session.getCurrentAction().time).append("</font>");
            actionNameText.setText(Html.fromHtml(text.toString()));
        }
    }

    /**
     * Gives /30" for a 30-second timed action and /12 for a non-timed action with time 12.
     */
    public void updateTotalText() {
        StringBuilder progressString = new StringBuilder("/");
        progressString.append(session.getCurrentAction().time);
        progressString.append(timeBased ? "\"" : "");
        totalText.setText(progressString.toString());
    }

    /**
     * Shows time minus pos, so time 30 and pos 12 read 18" when timed.
     */
    public void updateRemaining(int pos) {
        int remaining = session.getCurrentAction().time;
        progressText.setText((remaining - pos) + (timeBased ? "\"" : ""));
    }

    public void updateTimes(int pos) {
        timesText.setText("x " + pos);
    }

    /**
     * Sets the digit and animates it using a quarter of the screen height; any exception is
     * printed, so the tick handler continues.
     */
    public void showCountdownAnim(int pos) {
        Log.d("ActionFragment", "onCountDownAnim: " + pos);
        try {
            countdownText.setText("" + pos);
            int height = getActivity().getResources().getDisplayMetrics().heightPixels / 4;
            WorkoutUtils.createShowAnimator(countdownText, countdownText.getTextSize(), height).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignored while paused (11) or detached. The top bar's secondary progress adds this action's
     * share to the current progress, so progress 40 with currentStep 15 of time 30 gives 40 + 50 =
     * 90.
     */
    public final void updateProgress() {
        if (state == 11) {
            return;
        }
        if (!isAdded()) {
            return;
        }
        // progressBar2 is set by hand here only when auto-progress is off.
        if (!isAutoProgress() && progressBar2 != null) {
            progressBar2.setCurrentProgress(currentStep);
        }
        if (session.getCurrentAction() != null) {
            updateRemaining(currentStep);
        }
        if (progressBar != null) {
            int percentProgress = progressBar.getProgress();
            int totalSegments = session.getCurrentAction().time;
            int secondaryProgress = percentProgress + (currentStep * 100 / totalSegments);
            progressBar.setSecondaryProgress(secondaryProgress);
        }
    }

    /**
     * Runs after the base class handles the event. With a countdown of 3, ticks one to three show
     * 3, 2 and 1, and tick four hides the countdown, speaks the start and falls through to
     * counting.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(IntSetting event) {
        super.onTimerEvent(event);
        try {
            if (state == 11) {
                return;
            }
            // Pre-start countdown for timed actions
            if (timeBased) {
                if (countdownValue > 0) {
                    showCountdownAnim(countdownValue);
                    countdownValue--;
                    return;
                } else if (countdownValue == 0) {
                    countdownValue = -1;
                    countdownText.setVisibility(View.GONE);
                    timer.speakStart(getActivity());
                }
            }

            tickCount++;
            // Starts progressBar2 on the first counted tick if a countdown or pause left it
            // stopped.
            if (progressBar2 != null && !progressBar2.isRunning()) {
                progressBar2.start();
            }

            // For a 30-second action, ticks move currentStep from 0 to 30 and speak each step; the
            // next tick finds 30 past 29, stops the timer and posts finish.
            if (timeBased) {
                if (currentStep <= session.getCurrentAction().time - 1) {
                    updateProgress();
                    currentStep++;
                    timer.onTickSimple(getActivity(), currentStep, reverseOrder, isSoundOn());
                } else {
                    updateProgress();
                    stopTimer();
                    postFinishAction();
                }
                return;
            }

            // Non-timed actions leave counting and completion to the speaker, through a listener
            // bound to this fragment.
            timer.onTickListener(getActivity(), tickCount, reverseOrder, loopEnabled, isSoundOn(), new RestFinishListener(this));

            // The debug tip is refreshed only when TTS is off, which is also the only mode where
            // its 20-tick auto-finish applies.
            if (!reverseOrder) {
                updateDebugTip();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setupViews null-checks most of these lookups, so a layout may leave out those views.
     */
    @Override
    public void findViews() {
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
    }

    public boolean canGoBack() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_do_action;
    }
}
