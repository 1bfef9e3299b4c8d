/*
 * Shows the current workout action's name, count and description, plus either a looping frame
 * animation or a web-view video, switched by one button. setupViews first calls loadActionInfo,
 * which reads the session and the arguments into the data fields. It then fills the views from
 * those fields and restores the mode held in watchStatus. Mode 0 uses showVideoPanel, which shows
 * the image and native ad; mode 1 uses showAnimationPanel plus startVideo, which shows the web
 * container. videoHelper is created lazily by startVideo, kept across toggles, and released by
 * openYoutubeApp or onDestroy.
 */
package app.workout.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.R;
import app.core.config.SoundSetting;
import app.speaker.VideoWebHelper;
import org.greenrobot.eventbus.EventBus;

import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.workoutprocesslib.model.WorkoutProcessDetail;

import workout.ui.ActionPlayer;

/**
 * 动作说明Fragment
 * 用于显示动作详细说明，包括视频演示和动画
 */
public class InfoFragment extends BaseWorkoutFragment
        implements View.OnClickListener {

    // Views
    public ImageView actionImageView;
    public ImageButton backButton;
    public TextView actionNameText;
    public TextView alternationText;
    public TextView introduceText;
    public ViewGroup nativeAdLayout;
    public View watchVideoButton;
    public ImageView watchVideoIcon;
    public TextView watchVideoText;
    public ViewGroup webViewContainer;
    public ConstraintLayout mainContainer;

    // 数据
    public String titleText;
    public String subtitleText;
    public String introduceString;
    public String videoUrl;
    /**
     * Set to true at the end of loadActionInfo; setupViews shows the progress views only when it
     * is true.
     */
    public boolean loaded;
    /**
     * Copied from session.isStretch(). It picks the seconds title format and is passed to the
     * animator's onPauseChanged.
     */
    public boolean isTimeBased;
    /**
     * Frames of the current action from the session; when null, setupViews builds no animator.
     */
    public ActionFrames actionFrames;

    /** 视频/动画状态标志：0=动画模式，1=视频模式 */
    public int watchStatus = 0;
    /** 视频WebView管理器 */
    public VideoWebHelper videoHelper;

    @Override
    public int getLayoutId() {
        return R.layout.wp_fragment_info;
    }

    @Override
    public void findViews() {
        actionImageView = findViewByIdSafe(R.id.info_iv_action);
        progressContainer = findViewByIdSafe(R.id.info_progress_bg_layout);
        progressBar = findViewByIdSafe(R.id.info_progress_bar);
        backButton = findViewByIdSafe(R.id.info_btn_back);
        actionNameText = findViewByIdSafe(R.id.info_tv_action_name);
        alternationText = findViewByIdSafe(R.id.info_tv_alternation);
        introduceText = findViewByIdSafe(R.id.info_tv_introduce);
        nativeAdLayout = findViewByIdSafe(R.id.info_native_ad_layout);
        watchVideoButton = findViewByIdSafe(R.id.info_btn_watch_video);
        watchVideoIcon = findViewByIdSafe(R.id.info_iv_watch_video);
        watchVideoText = findViewByIdSafe(R.id.info_tv_watch_video);
        webViewContainer = findViewByIdSafe(R.id.info_webview_container);
        mainContainer = findViewByIdSafe(R.id.info_main_container);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // 加载动作信息
        loadActionInfo();

        // 应用状态栏 padding
        applyStatusBarPadding(mainContainer);

        // 设置动画ImageView
        if (actionImageView != null && actionFrames != null) {
            // Runs after loadActionInfo, which sets actionFrames. The player is sized to 276 by
            // 242 dp, converted to pixels for the current screen.
            animator = new ActionPlayer(getActivity(), actionImageView, actionFrames,
                    alrotor.util.WorkoutUtils.dpToPx(getActivity(), 276.0F),
                    alrotor.util.WorkoutUtils.dpToPx(getActivity(), 242.0F));
            animator.onPauseChanged(isTimeBased);
            animator.showFirstFrame();
            animator.setPaused(false);
        }

        // 设置返回按钮
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }

        // 设置文本内容
        if (actionNameText != null) {
            actionNameText.setText(titleText);
        }

        if (alternationText != null) {
            // loadActionInfo sets subtitleText only for alternating actions that are not timed, so
            // the subtitle line is removed for all other actions.
            if (!TextUtils.isEmpty(subtitleText)) {
                alternationText.setVisibility(View.VISIBLE);
                alternationText.setText(subtitleText);
            } else {
                alternationText.setVisibility(View.GONE);
            }
        }

        if (introduceText != null) {
            introduceText.setText(introduceString);
        }

        if (actionImageView != null) {
            actionImageView.setOnClickListener(this);
        }

        // 设置进度条
        if (loaded) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            if (progressContainer != null) {
                progressContainer.setVisibility(View.VISIBLE);
            }
            postProgressSetup(progressBar, progressContainer);
        } else {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (progressContainer != null) {
                progressContainer.setVisibility(View.GONE);
            }
        }

        // 视频按钮：没有视频地址时隐藏
        if (watchVideoButton != null) {
            if (TextUtils.isEmpty(videoUrl)) {
                // INVISIBLE hides the button but keeps its space in the layout.
                watchVideoButton.setVisibility(View.INVISIBLE);
                // 没有视频时只显示动画
                showVideoPanel();
                // Returning here skips the mode restore below, so a watchStatus of 1 from the
                // arguments is not applied when there is no video URL.
                return;
            }
            watchVideoButton.setVisibility(View.VISIBLE);
            watchVideoButton.setOnClickListener(this);
        }

        // 恢复之前的状态
        if (watchStatus == 0) {
            // 动画模式
            showVideoPanel();
        } else {
            // 视频模式：显示并加载视频
            showAnimationPanel();
            // startVideo only re-shows the web container if a helper already exists; otherwise it
            // creates one and loads videoUrl into webViewContainer.
            startVideo();
        }
    }

    /**
     * 加载动作信息和计算frames
     */
    public void loadActionInfo() {
        Bundle extras = getArguments();
        if (extras != null) {
            // The mode comes from the fragment arguments under info_watch_status. It defaults to 0
            // (animation) when there are no arguments or no such key.
            watchStatus = extras.getInt("info_watch_status", 0);
        } else {
            watchStatus = 0;
        }

        WorkoutProcessDetail detail = session.getProcessDetail();
        ActionListVo curVo = session.getCurrentAction();

        // 判断是否是计时动作
        isTimeBased = session.isStretch();

        // 对于双侧动作，显示单侧数量
        if (detail.alternation && !isTimeBased) {
            // Integer division: an alternating action with time 12 gives the each-side string
            // followed by x 6, and time 11 gives x 5.
            subtitleText = getString(R.string.wp_each_side) + " x " + curVo.time / 2;
        } else {
            subtitleText = null;
        }

        // Example: name Plank and time 30 give Plank x 30; for a timed action the branch below
        // replaces this with Plank 30s.
        titleText = detail.name + " x " + curVo.time;

        if (isTimeBased) {
            titleText = detail.name + " " + curVo.time + "s";
        }
        introduceString = detail.desc;
        // An empty video URL hides the video button in setupViews.
        videoUrl = session.getVideoUrl(getActivity());

        // 获取frames
        actionFrames = session.getFrames(session.getCurrentAction().actionId);

        loaded = true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id; clicks from any other view are ignored.
        int id = v.getId();
        if (id == R.id.info_btn_back) {
            onBackButtonClicked();
        } else if (id == R.id.info_btn_watch_video) {
            toggleVideoMode();
        } else if (id == R.id.info_iv_action) {
            onActionImageClick();
        }
    }

    @Override
    public void onBackClicked() {
        // Back is signalled by posting a SoundSetting event on the default EventBus rather than by
        // acting here.
        EventBus.getDefault().post(new SoundSetting());
    }

    /**
     * 返回按钮点击处理
     */
    public void onBackButtonClicked() {
        // Routes the back button through onBackClicked, so overriding onBackClicked also changes
        // the button.
        onBackClicked();
    }

    /**
     * 切换视频/动画模式
     */
    public void toggleVideoMode() {
        // The helper is kept when leaving video mode, so switching back reuses it through
        // startVideo's early return.
        if (watchStatus == 0) {
            // 当前是动画模式，切换到视频模式
            watchStatus = 1;
            showAnimationPanel();
            startVideo();
        } else {
            // 当前是视频模式，切换到动画模式
            watchStatus = 0;
            showVideoPanel();
            // 暂停视频
            if (videoHelper != null && videoHelper.jsBridge != null
                    && videoHelper.webView != null) {
                // The video is paused only when the helper, its JS bridge and its web view all
                // exist; otherwise only the panels change.
                videoHelper.jsBridge.pauseVideo(videoHelper.webView);
            }
        }
    }

    /**
     * 启动视频
     */
    public final void startVideo() {
        // VideoWebHelper is built from the activity, so nothing is created while the fragment is
        // detached.
        if (!isAdded() || getActivity() == null) {
            return;
        }

        // At most one helper exists at a time; later calls only show the web container again.
        if (videoHelper != null) {
            showAnimationPanel();
            return;
        }
        videoHelper = new VideoWebHelper(getActivity(), videoUrl);
        // ActionCallback is handed this fragment.
        videoHelper.loadVideo(webViewContainer, new ActionCallback(this));
    }

    /**
     * 用 YouTube 客户端打开视频
     */
    public void openYoutubeApp() {
        // Returns the screen to animation mode before handing off to the external player.
        // showVideoPanel makes the native ad visible, so the hideNativeAd call at the end hides it
        // again.
        showVideoPanel();
        watchStatus = 0;
        if (videoHelper != null) {
            // 提取视频 ID 并用系统 intent 打开，失败时改用网页地址
            if (videoHelper.activity != null) {
                String videoId = videoHelper.extractYoutubeId(videoHelper.videoUrl);
                // The vnd.youtube URI targets the installed app. The https watch URL is the
                // fallback, used when starting the first intent throws, for example when no app
                // handles the scheme.
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("vnd.youtube:" + videoId));
                Intent webIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.youtube.com/watch?v=" + videoId));
                try {
                    videoHelper.activity.startActivity(intent);
                } catch (Exception e) {
                    try {
                        videoHelper.activity.startActivity(webIntent);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // Destroying and clearing the helper means the next startVideo builds a new one and
            // loads the page again.
            videoHelper.destroy();
            videoHelper = null;
        }

        // 隐藏原生广告布局
        hideNativeAd();
    }

    /**
     * 隐藏原生广告
     */
    public void hideNativeAd() {
        if (!isAdded()) {
            return;
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 视频加载完成回调
     */
    public void onVideoReady() {
        // 子类可重写
    }

    /**
     * 动作图片点击回调
     */
    public void onActionImageClick() {
        // 子类可重写，默认无操作
    }

    /**
     * 视频就绪后刷新为视频展示状态
     */
    public void resetToAnimation() {
        if (!isAdded()) {
            return;
        }
        // Calls the onVideoReady hook first, then shows the web container and hides the image
        // through showAnimationPanel.
        onVideoReady();
        showAnimationPanel();
    }

    /**
     * 显示动画（隐藏视频容器，按钮切换为"视频"）
     */
    public final void showVideoPanel() {
        // This is the mode 0 presentation: the button reads video, the web container is removed,
        // and the image and native ad are shown.
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(R.string.wp_video));
        }
        if (watchVideoIcon != null) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_watch_video);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_bg_watch_video_btn);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(View.GONE);
        }
        if (actionImageView != null) {
            actionImageView.setVisibility(View.VISIBLE);
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示视频容器（隐藏动画，按钮切换为"动画"）
     */
    public final void showAnimationPanel() {
        // This is the mode 1 presentation, the mirror of showVideoPanel: the button reads
        // animation, the image and native ad are removed, and the web container is shown.
        if (!isAdded()) {
            return;
        }
        if (watchVideoText != null) {
            watchVideoText.setText(getString(R.string.wp_animation));
        }
        if (watchVideoIcon != null) {
            watchVideoIcon.setImageResource(R.drawable.wp_ic_animation);
        }
        if (watchVideoButton != null) {
            watchVideoButton.setBackgroundResource(R.drawable.wp_ic_watch_animation);
        }
        if (actionImageView != null) {
            actionImageView.setVisibility(View.GONE);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(View.VISIBLE);
        }
        if (nativeAdLayout != null) {
            nativeAdLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放视频资源
        if (videoHelper != null) {
            // Frees the web video when the fragment is destroyed; clearing the field keeps later
            // calls from reaching the destroyed helper.
            videoHelper.destroy();
            videoHelper = null;
        }
    }

    @Override
    public String getFragmentName() {
        return "Info";
    }
}
