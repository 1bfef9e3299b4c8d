/*
 * Advances a ProgressLayout one step per run while it is running. At max progress it notifies and
 * stops; otherwise it adds one, notifies and reposts the layout's update runnable.
 */
package workout.ui;

import com.google.android.ui.ProgressLayout;

public class ProgressRunnable implements Runnable {
    public final ProgressLayout layout;

    public ProgressRunnable(ProgressLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        if (ProgressLayout.isRunning(layout)) {
            if (ProgressLayout.getCurrentProgress(layout) == ProgressLayout.getMaxProgress(layout)) {
                ProgressLayout.notifyProgress(layout);
                layout.stop();
            } else {
                layout.postInvalidate();
                ProgressLayout.setCurrentProgress(layout, ProgressLayout.getCurrentProgress(layout) + 1);
                ProgressLayout.notifyProgress(layout);
                // At 50 ms per step, a max progress of 100 takes about five seconds from zero.
                ProgressLayout.getUpdateHandler(layout).postDelayed(ProgressLayout.getUpdateRunnable(layout), 50L);
            }
        }
    }
}
