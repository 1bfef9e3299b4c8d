/*
 * Rest screen shown between workout actions. setupViews takes the rest length from the previous
 * action, fills the labels and the animation, and starts both the CountDownView and the base
 * timer. Each IntSetting event, the kind CountdownTask posts, decrements remainingSeconds and
 * forwards the tick to the speaker controller until the count reaches zero or the user skips.
 * Skipping records the rest actually taken and posts a LanguageSetting, a tap on the bottom bar
 * posts a FlagSetting, and adding time extends remaining and total by 20 seconds. Subclasses
 * adjust limits, texts, background and speaker through the overridable hooks.
 */
package app.workout.fragment;

import app.core.R;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.ResourceIds;
import app.core.ResourceIds2;
import app.core.config.FlagSetting;
import app.core.config.IntSetting;
import app.core.config.LanguageSetting;
import app.core.workout.WorkoutCoach;
import app.speaker.RestSpeaker;
import app.speaker.SpeakerHelper;
import app.speaker.TickTimer;
import app.tts.TtsManager2;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.workoutprocesslib.view.CountDownView;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import alrotor.util.WorkoutUtils;
import workout.ui.ActionPlayer;

public class RestFragment extends BaseWorkoutFragment implements View.OnClickListener {

    public ImageView actionImage;
    /**
     * Seconds left in this rest: it starts at restDuration, drops by one per accepted tick and
     * grows by 20 per added time.
     */
    public int remainingSeconds = 30;
    public boolean skipped = false;
    /**
     * Copy of isTtsEnabled taken in setupViews and passed to the controller on every tick.
     */
    public boolean timeBased;
    /**
     * Total rest length in seconds; restDuration - remainingSeconds is the time already rested.
     */
    public int restDuration = 10;
    public Button skipButton;
    public CountDownView countDownView;
    public ConstraintLayout mainContainer;
    public ViewGroup nativeAdLayout;
    public TextView actionNameView;
    public TextView actionCountView;
    public TextView nextView;
    public View bottomLayout;
    public TextView addTimeView;

    /**
     * canAddTime returns false here, so the limit is 3 unless a subclass overrides it.
     */
    public int getMaxAddTimes() {
        return canAddTime() ? Integer.MAX_VALUE : 3;
    }

    public int getAddTimeCount() {
        SharedPreferences preferences = WorkoutUtils.getWorkoutPreference(getActivity());
        // Stored number of add-time taps, 0 if never saved.
        return preferences.getInt("cache_add_rest_time_count", 0);
    }

    public boolean canAddTime() {
        return false;
    }

    public int getProgressDirection(){
        return 1;
    }

    public String getAddTimeTip() {
        return getString(ResourceIds2.wp_tip_add_rest_time);
    }

    public String getNextText() {
        return getString(ResourceIds2.wp_next);
    }

    public int getBackgroundRes() {
        return R.drawable.wp_bg_exercise_rest;
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    /**
     * Called once per setupViews; the result replaces timer.
     */
    public SpeakerHelper createController() {
        return new RestSpeaker(session);
    }

    /** 休息时长取上一个动作的设定，默认30秒 */
    public int getRestDuration() {
        // Returns 30 when the fragment is not added or not ready, when the position is out of
        // range, at the first action, or when the previous entry is null or has status 0;
        // otherwise it returns the previous action's status, e.g. position 3 with status 20 at
        // index 2 gives 20.
        if (this.isAdded() && this.isReady()) {
            WorkoutCoach step = this.session;
            List actions = step.actionList;
            int index = step.actionPosition;
            if (index >= 0 && index < actions.size()) {
                --index;
                if (index < 0) {
                    return 30;
                } else {
                    ActionListVo prevAction = (ActionListVo) actions.get(index);
                    if (prevAction == null) {
                        return 30;
                    } else {
                        return prevAction.status != 0 ? prevAction.status : 30;
                    }
                }
            } else {
                return 30;
            }
        } else {
            return 30;
        }
    }

    public void setupCountdown() {
        if (this.isAdded() && this.countDownView != null) {
            this.countDownView.setProgressDirection(this.getProgressDirection());
            this.countDownView.setOnCountdownEndListener(new PauseCountdownListener(this));
            this.countDownView.setSpeed(this.restDuration);
            float density = this.getResources().getDisplayMetrics().density;
            // 4 dp converted to pixels, e.g. 12 px at density 3.
            this.countDownView.setProgressLineWidth(4.0F * density);
            this.countDownView.setTextColor(this.getResources().getColor(R.color.wp_white));
            this.countDownView.setShowProgressDot(false);
        }
    }

    public void addRestTime() {
        // Adding 20 to both remaining and total keeps the time already rested unchanged: 10 rested
        // of 30 becomes 10 rested of 50.
        remainingSeconds += 20;
        // With canAddTime false, the button hides after its first use.
        if (!canAddTime()) {
            addTimeView.setVisibility(View.INVISIBLE);
        }
        this.restDuration += 20;
        if (this.countDownView != null) {
            this.countDownView.setSpeed(this.restDuration);
            // The view restarts from the rested offset, and the TickTimer restarts, cancelling any
            // running timer first.
            this.countDownView.startCountdown(this.restDuration - this.remainingSeconds);
            TickTimer.getInstance().start();
        }
        // The toast appears once the stored count has reached the limit, yet the time is still
        // added and the count still increments.
        int addTimeCount = getAddTimeCount();
        if (addTimeCount >= getMaxAddTimes()) {
            Toast.makeText(getActivity(), getAddTimeTip(), Toast.LENGTH_SHORT).show();
        }
        addTimeCount++;
        onAddTimeSuccess(addTimeCount);
    }

    public void onAddTimeSuccess(int addTimeCount) {
        WorkoutUtils.setAddRestTimeCount(getActivity(), addTimeCount);
    }

    public final void skip() {
        if (!isReady()) {
            return;
        }
        // Only the seconds actually rested are recorded, e.g. 8 for a 30-second rest skipped with
        // 22 left.
        session.addRest(restDuration - remainingSeconds);
        // Makes the next timer event stop the timer.
        skipped = true;
        EventBus.getDefault().post(new LanguageSetting());
        session.initialized = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any ongoing TTS output is stopped whenever the fragment pauses.
        TtsManager2.ManagerHolder.instance.stopSpeech(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        if (this.countDownView != null) {
            this.countDownView.stopTimer();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResourceIds.rest_btn_skip) {
            this.skip();
        } else if (id == ResourceIds.rest_ly_bottom) {
            EventBus.getDefault().post(new FlagSetting());
        } else if (id == ResourceIds.rest_tv_add_time) {
            this.addRestTime();
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(IntSetting intSetting) {
        super.onTimerEvent(intSetting);

        try {
            if (!isReady()) {
                return;
            }
            // This check runs before the decrement, so the tick that brings the count to 0 still
            // reaches the controller, and the timer stops on the following event.
            if (this.remainingSeconds == 0 || this.skipped) {
                stopTimer();
                return;
            }
            // While state is 11, events are ignored and remainingSeconds holds still.
            if (state == 11) {
                return;
            }
            --remainingSeconds;
            // Passes the new remaining count, the total, the TTS flag, hasActions and isSoundOn to
            // the controller created in setupViews.
            timer.onTickAlt(getActivity(), this.remainingSeconds, this.restDuration, this.timeBased, hasActions(), isSoundOn());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void findViews() {
        // Any of these may be null; setupViews uses mainContainer and actionNameView without
        // checking them, and actionImage whenever frames exist.
        countDownView = (CountDownView) findViewByIdSafe(ResourceIds.rest_countdown_view);
        actionImage = (ImageView) findViewByIdSafe(ResourceIds.rest_iv_action);
        skipButton = (Button) findViewByIdSafe(ResourceIds.rest_btn_skip);
        mainContainer = (ConstraintLayout) findViewByIdSafe(ResourceIds.rest_main_container);
        nativeAdLayout = (ViewGroup) findViewByIdSafe(ResourceIds.rest_native_ad_layout);

        progressBar = (ProgressBar) findViewByIdSafe(ResourceIds.rest_progress_bar);
        progressContainer = (LinearLayout) findViewByIdSafe(ResourceIds.rest_progress_bg_layout);
        actionNameView = (TextView) findViewByIdSafe(ResourceIds.rest_tv_action_name);
        bottomLayout = findViewByIdSafe(ResourceIds.rest_ly_bottom);
        addTimeView = (TextView) findViewByIdSafe(ResourceIds.rest_tv_add_time);
        actionCountView = (TextView) findViewByIdSafe(ResourceIds.rest_tv_action_count);
        nextView = (TextView) findViewByIdSafe(ResourceIds.rest_tv_next);


    }

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_rest;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        try {
            // An OutOfMemoryError while setting the background is caught, so setup carries on
            // without it.
            mainContainer.setBackgroundResource(getBackgroundRes());
            applyStatusBarPadding(mainContainer);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // Reset before the readiness check, so a reused view starts unskipped in state 10 even if
        // setup stops early.
        this.skipped = false;
        state = 10;
        if (!isReady()) {
            return;
        }
        // setupCountdown reads restDuration, so the duration and remaining count must be set
        // before it runs.
        timer = createController();
        this.timeBased = isTtsEnabled();
        this.restDuration = this.getRestDuration();
        this.remainingSeconds = this.restDuration;
        this.timer.onStart(getContext(), this.isSoundOn());
        this.setupCountdown();
        if (this.skipButton != null) {
            this.skipButton.setOnClickListener(this);
        }

        actionNameView.setText(session.getProcessDetail().name);
        if (actionCountView != null) {
            // Stretch sessions show the action time as a clock of time*1000 ms, e.g. 30 formats as
            // 30 seconds; other sessions show "x 30".
            String actionCount = session.isStretch() ? WorkoutUtils.formatClock((long) ((session.getCurrentAction()).time * 1000)) : "x " + (session.getCurrentAction()).time;
            actionCountView.setText(actionCount);
        }
        if (nextView != null) {
            int size = session.actionList.size();
            // Shows position + 1 over the list size, e.g. position 2 of 10 actions gives the next
            // text followed by " 3/10".
            nextView.setText(getNextText() + " " + (session.actionPosition + 1) + "/" + String.valueOf(size));
        }

        if (this.bottomLayout != null) {
            this.bottomLayout.setOnClickListener(this);
        }

        postProgressSetup(progressBar, progressContainer);
        if (this.addTimeView != null) {
            // The ripple background is used on API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                this.addTimeView.setBackgroundResource(R.drawable.wp_bg_btn_add_rest_time_ripple);
            } else {
                this.addTimeView.setBackgroundResource(R.drawable.wp_bg_btn_add_rest_time);
            }

            this.addTimeView.setVisibility(View.VISIBLE);
            this.addTimeView.setOnClickListener(this);
        }
        ActionFrames frames = session.getFrames((session.getCurrentAction()).actionId);
        if (frames != null) {
            // The image view's current width and height are passed, and both are 0 if it has not
            // been laid out yet.
            animator = new ActionPlayer(getActivity(), this.actionImage, frames, this.actionImage.getWidth(), this.actionImage.getHeight());
            animator.onPauseChanged(session.isStretch());
            animator.showFirstFrame();
            animator.setPaused(false);
        }
        // Started last, once the controller, counts and views are in place.
        startTimer();
    }

    @Override
    public void onBackClicked() {
        showExitDialog();
    }

    @Override
    public void startTimer() {
        super.startTimer();
        if (this.countDownView == null) {
            return;
        }
        // State 10, set by setupViews, starts the view at 0; any other state resumes from the
        // seconds already rested.
        if (state == 10) {
           this.countDownView.startCountdown(0);
        } else {
            this.countDownView.startCountdown(this.restDuration - this.remainingSeconds);
        }
    }

    @Override
    public String getFragmentName() {
        return "Rest";
    }

}
