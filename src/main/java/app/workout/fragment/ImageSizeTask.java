/*
 * Resizes ReadyFragment's action image and countdown view, then builds the frame animator for the
 * current action. ReadyFragment.setupViews posts it on mainContainer, so run executes after
 * setupViews returns and reads the view sizes at that point.
 */
package app.workout.fragment;

import workout.ui.ActionPlayer;

import com.cylalor.alrotor.vo.ActionFrames;

/**
 * 调整倒计时View和动作图片的大小，并加载动画
 */
public class ImageSizeTask implements Runnable {

    private final ReadyFragment fragment;

    public ImageSizeTask(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The fragment can be detached by the time the posted task runs, so nothing is touched
        // then.
        if (!fragment.isAdded()) {
            return;
        }

        if (fragment.countDownView != null) {
            int countDownHeight = fragment.countDownView.getHeight();
            int gifHeight = fragment.actionImage.getHeight();

            // 倒计时View高度的1.3倍大于图片高度时，放大图片并缩小倒计时View
            if (countDownHeight * 1.3 > gifHeight) {
                // Example: countdown 300 px, image 350 px; 390 > 350, so adjust is 100, the image
                // height becomes 450 and the countdown width becomes 200.
                int adjust = countDownHeight / 3;
                // 调整ImageView高度
                fragment.actionImage.getLayoutParams().height = gifHeight + adjust;
                // 调整倒计时View大小
                fragment.countDownView.setWidth(countDownHeight - adjust);
            }
        }

        // 加载动画
        ActionFrames frames =
                fragment.session.getFrames(fragment.session.getCurrentAction().actionId);
        // When the session has no frames for the action, no animator is created.
        if (frames != null) {
            int w = fragment.actionImage.getWidth();
            int h = fragment.actionImage.getHeight();
            fragment.animator = new ActionPlayer(fragment.getActivity(),
                    fragment.actionImage, frames, w, h);
            fragment.animator.onPauseChanged(fragment.session.isStretch());
            fragment.animator.showFirstFrame();
            fragment.animator.setPaused(false);
        }
    }
}
