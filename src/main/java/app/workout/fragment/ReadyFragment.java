/*
 * Runs the ready countdown before an action. A CountDownView ring animates the time, while
 * EventBus IntSetting ticks decrement countdownValue and drive the ReadySpeaker voice cues. Once
 * isReady() holds, setupViews resets state to 10 (running), builds the speaker, sets totalSeconds,
 * configures the ring, wires the buttons, posts ImageSizeTask for the animation and finally calls
 * startTimer. togglePause flips state between 10 and 11 and restarts the ring from the elapsed
 * seconds, totalSeconds minus countdownValue. Skip, the next FAB and the ring's end all call
 * finishReady, which records the elapsed time as rest, stops timing and posts ReminderSetting.
 */
package app.workout.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylalor.workoutprocesslib.view.CountDownView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.Flags;
import app.core.R;
import app.core.config.FlagSetting;
import app.core.config.IntSetting;
import app.core.config.ReminderSetting;
import app.speaker.ReadySpeaker;
import app.speaker.SpeakerHelper;
import app.tts.TtsManager2;

/**
 * 准备模式Fragment
 *
 * 使用 CountDownView 环形倒计时，
 * 提供返回、视频、声音、帮助、跳过、暂停/恢复和Next按钮
 */
public class ReadyFragment extends BaseWorkoutFragment
        implements View.OnClickListener {

    // Views from layout
    public CountDownView countDownView;
    public ImageView actionImage;
    public TextView titleText;
    public TextView subtitleText;
    public FloatingActionButton nextFab;
    public FloatingActionButton pauseFab;
    public View skipView;
    public View backView;
    public View videoView;
    public View soundView;
    public View helpView;
    public ViewGroup mainContainer;

    /**
     * Seconds still left. onTimerEvent lowers it by one per tick, so totalSeconds minus it is the
     * elapsed time used both for resuming and for addRest.
     */
    public int countdownValue = 10;
    /**
     * Set by finishReady and cleared in setupViews; while it is true, onTimerEvent ignores ticks.
     */
    public boolean finished = false;
    /**
     * Filled from isTtsEnabled() in setupViews and passed to the speaker's onTick.
     */
    public boolean hasVideo;
    /**
     * Length of the countdown, taken from getDefaultCountdown() in setupViews; it is also used as
     * the ring speed.
     */
    public int totalSeconds = 10;

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_ready;
    }

    @Override
    public void findViews() {
        countDownView = findViewByIdSafe(R.id.ready_countdown_view);
        actionImage = findViewByIdSafe(R.id.ready_iv_action);
        titleText = findViewByIdSafe(R.id.ready_tv_title);
        subtitleText = findViewByIdSafe(R.id.ready_tv_sub_title);
        nextFab = findViewByIdSafe(R.id.ready_fab_next);
        pauseFab = findViewByIdSafe(R.id.ready_fab_pause);
        skipView = findViewByIdSafe(R.id.ready_tv_skip);
        backView = findViewByIdSafe(R.id.ready_btn_back);
        videoView = findViewByIdSafe(R.id.ready_iv_video);
        soundView = findViewByIdSafe(R.id.ready_iv_sound);
        helpView = findViewByIdSafe(R.id.ready_iv_help);
        mainContainer = findViewByIdSafe(R.id.ready_main_container);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // 检查是否已初始化
        if (!isReady()) {
            return;
        }

        // 应用状态栏 padding
        applyStatusBarPadding(mainContainer);

        finished = false;
        // 10 = 计时中
        state = 10;

        // 设置语音控制器
        timer = createController();
        hasVideo = isTtsEnabled();

        // 准备时间
        totalSeconds = getDefaultCountdown();
        // This must be set before initCountDown, which passes totalSeconds to setSpeed.
        countdownValue = totalSeconds;

        if (timer != null) {
            timer.onReady(getContext());
        }

        // 检查是否显示Next FAB（根据配置决定）
        if (nextFab != null) {
            if (Flags.enabled) {
                nextFab.setVisibility(View.VISIBLE);
                nextFab.setOnClickListener(this);
            } else {
                nextFab.setVisibility(View.GONE);
            }
        }

        // 初始化倒计时View
        initCountDown();

        // 标题
        if (titleText != null) {
            titleText.setText(getString(R.string.wp_ready_to_go));
        }

        // 副标题：动作名称
        if (subtitleText != null) {
            subtitleText.setText(session.getProcessDetail().name);
        }

        // 暂停/恢复FAB
        if (pauseFab != null) {
            pauseFab.setOnClickListener(this);
        }

        // Skip
        if (skipView != null) {
            skipView.setOnClickListener(this);
        }

        // Back
        if (backView != null) {
            if (isVideoEnabled()) {
                backView.setVisibility(View.VISIBLE);
                backView.setOnClickListener(this);
            } else {
                backView.setVisibility(View.GONE);
            }
        }

        // Video
        if (videoView != null) {
            String videoUrl = session.getVideoUrl(getActivity());
            if (TextUtils.isEmpty(videoUrl)) {
                videoView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.VISIBLE);
                videoView.setOnClickListener(this);
            }
        }

        // Sound
        if (soundView != null) {
            soundView.setOnClickListener(this);
        }

        // Help
        if (helpView != null) {
            helpView.setOnClickListener(this);
        }

        // 延迟调整大小并加载动画
        mainContainer.post(new ImageSizeTask(this));

        // 开始计时
        startTimer();
    }

    /**
     * 创建语音控制器
     */
    public SpeakerHelper createController() {
        // Subclasses can return another SpeakerHelper. setupViews stores it in timer, and
        // onTimerEvent calls onTick on it.
        return new ReadySpeaker(session);
    }

    /**
     * 是否显示返回按钮 - 子类可重写
     */
    public boolean isVideoEnabled() {
        return true;
    }

    /**
     * 进度条方向 - 子类可重写
     */
    public int getProgressDirection() {
        return 1;
    }

    /**
     * 默认倒计时秒数 - 子类可重写
     */
    public int getDefaultCountdown() {
        return 10;
    }

    /**
     * 初始化倒计时View
     */
    public void initCountDown() {
        if (!isAdded()) {
            return;
        }
        if (countDownView != null) {
            countDownView.setProgressDirection(getProgressDirection());
            countDownView.setOnCountdownEndListener(new ReadyCountdownListener(this));
            // The ring speed is the countdown length in seconds, so totalSeconds must already be
            // set.
            countDownView.setSpeed(totalSeconds);
            // 设置圆环宽度
            float progressWidth = 4;
            // Converts 4 dp to pixels; on a screen with density 3.0 the ring line is 12 px wide.
            float dpVal = progressWidth * getResources().getDisplayMetrics().density;
            countDownView.setProgressLineWidth(dpVal);
            // 关闭进度条末端的圆点
            countDownView.setShowProgressDot(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ready_btn_back) {
            onBackButtonClicked();
        } else if (id == R.id.ready_tv_skip) {
            onSkipClicked();
        } else if (id == R.id.ready_fab_next) {
            onNextClicked();
        } else if (id == R.id.ready_fab_pause) {
            togglePause();
        } else if (id == R.id.ready_iv_video) {
            onVideoClicked();
        } else if (id == R.id.ready_iv_sound) {
            onSoundClicked();
        } else if (id == R.id.ready_iv_help) {
            onHelpClicked();
        }
    }

    /**
     * 返回按钮点击
     */
    public void onBackButtonClicked() {
        onBackClicked();
    }

    /**
     * 切换暂停/恢复（10 = 计时中，11 = 已暂停）
     */
    public void togglePause() {
        // Resuming from 11: with totalSeconds 10 and countdownValue 6, the ring restarts at 4
        // elapsed seconds. While paused, onTimerEvent skips ticks, so countdownValue stays frozen.
        if (state == 11) {
            // 从暂停恢复：跳到暂停位置继续倒计时
            state = 10;
            // Passing true shows the pause icon while running; the play icon is shown while
            // paused.
            pauseFab.setImageResource(getPauseIcon(true));
            if (countDownView != null) {
                countDownView.startCountdown(totalSeconds - countdownValue);
            }
        } else {
            // 暂停
            state = 11;
            pauseFab.setImageResource(getPauseIcon(false));
            if (countDownView != null) {
                countDownView.stopTimer();
            }
        }
    }

    /**
     * 获取暂停按钮图标
     * @param isPauseState true 时返回暂停图标，否则返回播放图标
     * @return drawable资源ID
     */
    public int getPauseIcon(boolean isPauseState) {
        return isPauseState ? R.drawable.wp_fab_pause : R.drawable.wp_fab_play;
    }

    /**
     * 跳过按钮点击
     */
    public void onSkipClicked() {
        finishReady();
    }

    /**
     * Next FAB点击
     */
    public void onNextClicked() {
        finishReady();
    }

    /**
     * 视频按钮点击
     */
    public void onVideoClicked() {
        EventBus.getDefault().post(new FlagSetting(true));
    }

    /**
     * 声音按钮点击，子类可重写
     */
    public void onSoundClicked() {
    }

    /**
     * 帮助按钮点击
     */
    public void onHelpClicked() {
        EventBus.getDefault().post(new FlagSetting());
    }

    /**
     * 结束准备，开始运动
     */
    public void finishReady() {
        if (!isReady()) {
            return;
        }

        // Elapsed seconds are recorded as rest, so skipping after 3 ticks of a 10 s countdown adds
        // 3.
        session.addRest(totalSeconds - countdownValue);
        // Set before stopTimer and the event post, so any tick delivered afterwards is ignored by
        // onTimerEvent.
        finished = true;
        stopTimer();

        // 发送事件
        EventBus.getDefault().post(new ReminderSetting());

        // 标记未初始化
        session.initialized = false;
    }

    /**
     * EventBus: 倒计时事件
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimerEvent(IntSetting event) {
        super.onTimerEvent(event);
        try {

            if (!isReady()) {
                return;
            }
            // countdownValue can reach -1: a tick at 0 passes this check, decrements to -1 and
            // reports -1 to onTick, and every later tick stops here.
            if (countdownValue < 0 || finished) {
                return;
            }
            if (state == 11) {
                return;
            }

            // Decremented before onTick, so the speaker sees the seconds left after this tick; for
            // example, 10 becomes 9 on the first tick.
            countdownValue--;

            // 语音控制器处理
            timer.onTick(getActivity(), countdownValue, totalSeconds,
                    hasVideo, isCountdownVoiceOn(), isSoundOn());
        } catch (Exception e) {
            // Any exception from the speaker is printed and not rethrown to EventBus, so later
            // ticks are still handled.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackClicked() {
        // Back calls showExitDialog instead of leaving directly.
        showExitDialog();
    }

    @Override
    public boolean isTimed() {
        return true;
    }

    @Override
    public void onDestroy() {
        // After the base teardown, stops any speech still playing through the shared TtsManager2
        // instance.
        super.onDestroy();
        // 停止语音
        TtsManager2.ManagerHolder.instance.stopSpeech(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public String getFragmentName() {
        return "Ready";
    }

    // ==================== BaseWorkoutFragment 钩子方法 ====================

    @Override
    public void startTimer() {
        super.startTimer();
        if (countDownView == null) {
            return;
        }
        // setupViews sets state to 10 before calling this, so the first start begins at 0; any
        // other state resumes from the elapsed seconds.
        if (state == 10) {
            countDownView.startCountdown(0);
        } else {
            countDownView.startCountdown(totalSeconds - countdownValue);
        }
    }

    @Override
    public void stopTimer() {
        super.stopTimer();
        if (countDownView != null) {
            // Stops the ring as well as the base timer; togglePause, by contrast, stops only the
            // ring.
            countDownView.stopTimer();
        }
    }
}
