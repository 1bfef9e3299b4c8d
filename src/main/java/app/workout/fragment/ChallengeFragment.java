/*
 * Timed challenge screen. setupViews builds the animation, the progress layout and a VoiceTips
 * timer whose completion callback, ChallengeTimerListener, starts ticking and shows the first
 * countdown number. Each IntSetting event then steps countdownValue down (CountdownTextTask does
 * the decrement) until it reaches 0, where the start is spoken and the value becomes -1. After
 * that, each event counts one second into progressValue until getTotalSeconds() is reached, and
 * the next event calls finishWithResult(1). Results leave as a LevelSetting event on the default
 * EventBus.
 */
package app.workout.fragment;

import app.core.R;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.Flags;
import app.core.ResourceIds;
import app.core.ResourceIds2;
import app.core.config.IntSetting;
import app.core.config.LevelSetting;
import app.speaker.SpeakerHelper;
import app.speaker.VoiceTips;
import app.tts.TtsManager2;
import com.cylalor.alrotor.vo.ActionFrames;
import com.google.android.ui.ProgressLayout;
import com.cylalor.workoutprocesslib.view.SwipeView;
import org.greenrobot.eventbus.EventBus;
import workout.ui.ActionPlayer;
import workout.ui.QuitDialogFragment;
import alrotor.util.WorkoutUtils;

public class ChallengeFragment extends BaseWorkoutFragment implements
        View.OnClickListener,
        SwipeView.SwipeListener {

    public ViewGroup mainContainer;
    public ImageButton backButton;
    public ImageView actionImage;
    public ImageView soundButton;
    public TextView timeText;
    public TextView totalTimeText;
    public TextView actionNameText;
    public SwipeView swipeView;
    public ProgressLayout progressLayout;
    /**
     * Seconds counted after the countdown, from 0 up to getTotalSeconds().
     */
    public int progressValue;
    /**
     * Countdown number still to be shown. It drops to -1 once the start is announced; any value of
     * 0 or below switches setTimeText to elapsed/total mode and lets startTimer run the progress
     * layout.
     */
    public int countdownValue = 3;
    public TextView countdownText;
    /**
     * Shown only when Flags.enabled is set; clicking it lists the voice texts.
     */
    public TextView debugTtsText;

    /**
     * Factory for the voice helper that setupViews builds; showTtsDebug expects the VoiceTips it
     * returns.
     */
    public SpeakerHelper createTimer() {
        return new VoiceTips(session);
    }

    /**
     * A field stays null when the layout lacks its id; setupViews checks each view it configures
     * before using it.
     */
    @Override
    public void findViews() {
        mainContainer = (ViewGroup) findViewByIdSafe(ResourceIds.challenge_main_container);
        backButton = (ImageButton) findViewByIdSafe(ResourceIds.challenge_btn_back);
        actionImage = (ImageView) findViewByIdSafe(ResourceIds.challenge_iv_action);
        soundButton = (ImageView) findViewByIdSafe(ResourceIds.challenge_iv_sound);
        timeText = (TextView) findViewByIdSafe(ResourceIds.challenge_tv_time);
        totalTimeText = (TextView) findViewByIdSafe(ResourceIds.challenge_tv_total_time);
        actionNameText = (TextView) findViewByIdSafe(ResourceIds.challenge_tv_action_name);
        swipeView = (SwipeView) findViewByIdSafe(ResourceIds.challenge_swipe_view);
        progressLayout = (ProgressLayout) findViewByIdSafe(ResourceIds.challenge_progress_bar);
        countdownText = (TextView) findViewByIdSafe(ResourceIds.challenge_tv_countdown);
        debugTtsText = (TextView) findViewByIdSafe(ResourceIds.challenge_tv_debug_tts);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_challenge;
    }

    /**
     * With auto progress the layout animates on its own, so onTimerEvent does not push progress
     * values.
     */
    public boolean isAutoProgress() {
        return true;
    }

    /**
     * Challenge length in seconds. It sets the progress maximum, the clock text and the point
     * where onTimerEvent finishes.
     */
    public int getTotalSeconds() {
        return 60;
    }

    public void onSoundClick() {
    }

    public boolean hasBackButton() {
        return false;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        state = 10;

        applyStatusBarPadding(mainContainer);

        if (this.backButton != null) {
            if (this.hasBackButton()) {
                this.backButton.setVisibility(View.VISIBLE);
                this.backButton.setOnClickListener(this);
            } else {
                this.backButton.setVisibility(View.GONE);
            }
        }

        if (this.timeText != null) {
            // During the countdown setTimeText shows only the total time.
            setTimeText("00:00", WorkoutUtils.formatClock(getTotalSeconds() * 1000));
        }

        if (this.soundButton != null) {
            this.soundButton.setOnClickListener(this);
        }
        if (this.actionNameText != null) {
            actionNameText.setText(session.getProcessDetail().name);
        }

        // Needs a session with a current action; without frames or an image view no animator is
        // created.
        ActionFrames actionFrames = session.getFrames(session.getCurrentAction().actionId);
        if (actionFrames != null && actionImage != null) {
            animator = new ActionPlayer(getActivity(), actionImage, actionFrames,
                    actionImage.getWidth(), actionImage.getHeight());
            animator.onPauseChanged(session.isStretch());
            animator.showFirstFrame();
            animator.setPaused(false);
        }

        if (this.swipeView != null) {
            this.swipeView.setSwipeListener(this);
        }

        if (progressLayout != null) {
            progressLayout.setAutoProgress(isAutoProgress());
            // With the defaults (60 seconds, auto progress) the maximum is 59. Manual progress
            // uses 60, so setCurrentProgress(progressValue) can fill the bar.
            progressLayout.setMaxProgress(getTotalSeconds() - (isAutoProgress() ? 1 : 0));
            progressLayout.setCurrentProgress(0);
        }

        if (debugTtsText != null) {
            debugTtsText.setVisibility(Flags.enabled ? View.VISIBLE : View.GONE);
            debugTtsText.setOnClickListener(this);
        }

        // The countdown starts only when the helper calls ChallengeTimerListener.onFinished.
        timer = createTimer();
        timer.onTickWithCallback(getActivity(), getTotalSeconds(), new ChallengeTimerListener(this));
    }

    /**
     * Posts to the countdown view's queue. If countdownText is null, the resulting exception is
     * caught and printed.
     */
    public void showCountdown(int number) {
        try {
            countdownText.post(new CountdownTextTask(this, number));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops any speech still playing after the base has unregistered from EventBus.
        TtsManager2.ManagerHolder.instance.stopSpeech(getActivity());
    }

    @Override
    public void onBackClicked() {
        confirmExit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ResourceIds.challenge_btn_back) {
            onBackClicked();
        } else if (id == ResourceIds.challenge_iv_sound) {
            onSoundClick();
        } else if (id == ResourceIds.challenge_tv_debug_tts) {
            showTtsDebug();
        }
    }

    /**
     * Same flow as showExitDialog but with ChallengeExitListener, and without a catch around
     * showing the dialog.
     */
    public final void confirmExit() {
        setExiting(true);
        QuitDialogFragment dialog = new QuitDialogFragment();
        dialog.listener = new ChallengeExitListener(this);
        dialog.show(getFragmentManager(), "DialogExit");
    }

    @Override
    public void startTimer() {
        super.startTimer();
        // The progress layout resumes only after the countdown, one step behind the counted
        // seconds; for example, after 10 counted seconds it restarts from 9.
        if (progressLayout != null && countdownValue <= 0) {
            progressLayout.setCurrentProgress(progressValue -  1);
            progressLayout.start();
        }
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        if (progressLayout != null && progressLayout.isRunning()) {
            progressLayout.stop();
        }
    }

    /**
     * During the countdown the main text shows the right-hand value and the total text is cleared.
     * Afterwards it shows left as elapsed time and right as "/total".
     */
    public void setTimeText(String left, String right) {
        if (countdownValue <= 0) {
            if (timeText != null) {
                timeText.setText(left);
            }

            if (totalTimeText != null) {
                totalTimeText.setText("/" + right);
            }
        } else {
            if (this.timeText != null) {
                this.timeText.setText(right);
            }

            if (totalTimeText != null) {
                totalTimeText.setText("");
            }
        }
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    public void showTtsDebug() {
        // The cast holds for the timer made by the default createTimer().
        VoiceTips voiceTips = (VoiceTips) timer;
        debugTtsText.setText(
                voiceTips.getCheerText(getActivity()) + "\n" +
                        voiceTips.getHalfwayText(getActivity()) + "\n" +
                        getActivity().getString(ResourceIds2.wp_challenge_almost_there));
    }

    @Override
    public void onTimerEvent(IntSetting event) {
        super.onTimerEvent(event);
        if (!isReady()) {
            return;
        }

        // Only the paused state is skipped here.
        if (state == 11) {
            return;
        }

        // Countdown phase: the posted task shows the number and then decrements it.
        if (countdownValue > 0) {
            showCountdown(countdownValue);
        } else if (countdownValue == 0) {
            countdownValue = -1;
            countdownText.setVisibility(View.GONE);
            timer.speakStart(getActivity());
            setTimeText("00:00", WorkoutUtils.formatClock(getTotalSeconds() * 1000));
        } else if (progressValue < getTotalSeconds()) {
            if (progressLayout != null && !progressLayout.isRunning()) {
                progressLayout.start();
            }
            tickCount++;
            ++progressValue;

            timer.onTickView(getActivity(), progressValue,
                    getTotalSeconds(), isSoundOn(), debugTtsText);

            // Manual mode only; auto progress animates by itself.
            if (progressLayout != null && !isAutoProgress()) {
                progressLayout.setCurrentProgress(progressValue);
            }
            setTimeText(WorkoutUtils.formatClock(progressValue * 1000),
                    WorkoutUtils.formatClock(getTotalSeconds() * 1000));
        } else {
            finishWithResult(1);
        }
    }

    public void onCountdown(int number) {
    }

    @Override
    public void onSwipeComplete() {
        // A swipe before 10 counted seconds opens the exit dialog and resets the swipe view
        // instead of finishing. The task is posted with no delay, so it runs after the current
        // callback returns.
        if (progressValue < 10) {
            new Handler().postDelayed(new DelayedExitTask(this), 0);
        } else {
            finishWithResult(1);
        }
    }

    public void finishWithResult(int result) {
        finishChallenge(result, false);
    }

    /**
     * Ticking stops before the result is posted, so no later event raises progressValue. Values
     * passed in this code are 1 on completion, and 2 or 0 from the exit dialog.
     */
    public void finishChallenge(int result, boolean fromUser) {
        stopTimer();
        EventBus.getDefault().post(new LevelSetting(result, fromUser));
    }

    @Override
    public String getFragmentName() {
        return "Challenge";
    }
}
