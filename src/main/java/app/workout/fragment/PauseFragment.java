/*
 * Pause screen for the current action: it shows the action animation, name, count and position in
 * the list, and turns each button press into an EventBus event. setupViews sets the background
 * first, stops there when isReady() is false, and otherwise fills the views from session. Resume
 * and back both post VibrationSetting, the bottom area posts FlagSetting and next posts
 * TimerSetting. The class itself changes no workout state.
 */
package app.workout.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import app.core.R;
import app.core.config.FlagSetting;
import app.core.config.TimerSetting;
import app.core.config.VibrationSetting;
import org.greenrobot.eventbus.EventBus;

import com.cylalor.alrotor.vo.ActionFrames;

import workout.ui.ActionPlayer;

/**
 * 暂停Fragment
 * 显示当前动作、进度以及继续/下一个按钮
 */
public class PauseFragment extends BaseWorkoutFragment
        implements View.OnClickListener {

    // Views
    public ImageView actionImage;
    public TextView resumeButton;
    public ViewGroup mainContainer;
    public TextView actionNameText;
    public View bottomView;
    public TextView actionCountText;
    public TextView nextText;
    public TextView nextButton;

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_pause;
    }

    @Override
    public void findViews() {
        progressBar = findViewByIdSafe(R.id.pause_progress_bar);
        progressContainer = findViewByIdSafe(R.id.pause_progress_bg_layout);
        resumeButton = findViewByIdSafe(R.id.pause_btn_resume);
        actionNameText = findViewByIdSafe(R.id.pause_tv_action_name);
        actionImage = findViewByIdSafe(R.id.pause_iv_action);
        mainContainer = findViewByIdSafe(R.id.pause_main_container);
        bottomView = findViewByIdSafe(R.id.pause_ly_bottom);
        nextButton = findViewByIdSafe(R.id.pause_btn_next);
        actionCountText = findViewByIdSafe(R.id.pause_tv_action_count);
        nextText = findViewByIdSafe(R.id.pause_tv_next);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        System.currentTimeMillis();

        // 设置背景
        try {
            // The background and the status-bar padding share one try, so an OutOfMemoryError
            // while loading the background also skips the padding, and the error is only printed.
            mainContainer.setBackgroundResource(getBackgroundRes());
            // 应用状态栏 padding
            applyStatusBarPadding(mainContainer);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // 检查是否已初始化
        if (!isReady()) {
            // The background is already set, so a fragment that is not ready still shows the rest
            // background, but nothing else is filled in.
            return;
        }

        try {
            // 加载动画
            ActionFrames frames = session.getFrames(session.getCurrentAction().actionId);
            // Builds a small player of 98 by 86 dp. An OutOfMemoryError while building it is
            // printed and the rest of the setup continues.
            animator = new ActionPlayer(getContext(), actionImage, frames,
                    alrotor.util.WorkoutUtils.dpToPx(getActivity(), 98.0F),
                    alrotor.util.WorkoutUtils.dpToPx(getActivity(), 86.0F));
            animator.onPauseChanged(session.isStretch());
            animator.showFirstFrame();
            animator.setPaused(false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        // 设置Resume按钮
        if (resumeButton != null) {
            resumeButton.setOnClickListener(this);
        }

        // 设置动作名称
        if (actionNameText != null) {
            actionNameText.setText(session.getProcessDetail().name);
        }

        // 设置动作数量
        if (actionCountText != null) {
            // 根据是否是stretch动作，决定显示格式
            String countStr;
            // Stretch actions show their time as a clock, so time 45 becomes 45000 ms for
            // formatClock. Other actions show the count, for example x 12.
            if (session.isStretch()) {
                // Stretch动作显示时间
                countStr = alrotor.util.WorkoutUtils
                        .formatClock((long) (session.getCurrentAction().time * 1000));
            } else {
                // 普通动作显示次数
                countStr = "x " + session.getCurrentAction().time;
            }
            actionCountText.setText(countStr);
        }

        // 设置Next文本
        if (nextText != null) {
            int totalActions = session.actionList.size();
            // actionPosition is zero-based, so position 2 in a list of 8 gives the next label
            // followed by 3/8.
            int currentIndex = session.actionPosition + 1;
            nextText.setText(getString(R.string.wp_next) + " " + currentIndex + "/" + totalActions);
        }

        // 设置底部区域点击
        if (bottomView != null) {
            bottomView.setOnClickListener(this);
        }

        // 设置Next按钮
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }

        // 设置进度条
        postProgressSetup(progressBar, progressContainer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pause_btn_resume) {
            onResumeClicked();
        } else if (id == R.id.pause_ly_bottom) {
            onBottomClicked();
        } else if (id == R.id.pause_btn_next) {
            onNextClicked();
        }
    }

    /**
     * Resume按钮点击
     */
    public void onResumeClicked() {
        // Resume and back post the same VibrationSetting event, so its subscribers handle both the
        // same way.
        EventBus.getDefault().post(new VibrationSetting());
    }

    /**
     * 底部区域点击
     */
    public void onBottomClicked() {
        EventBus.getDefault().post(new FlagSetting());
    }

    /**
     * Next按钮点击
     */
    public void onNextClicked() {
        EventBus.getDefault().post(new TimerSetting());
    }

    @Override
    public void onBackClicked() {
        EventBus.getDefault().post(new VibrationSetting());
    }

    /**
     * 获取背景资源
     */
    public int getBackgroundRes() {
        // Subclasses may return a different drawable; setupViews applies it inside the
        // OutOfMemoryError guard.
        return R.drawable.wp_bg_exercise_rest;
    }

    @Override
    public String getFragmentName() {
        return "Pause";
    }
}
