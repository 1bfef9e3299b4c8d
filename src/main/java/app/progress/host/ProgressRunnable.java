/*
 * Delivers one integer progress value to the task's listener on whichever handler it is posted to;
 * postProgress posts it to WorkoutConfig.handler.
 */
package app.progress.host;

public class ProgressRunnable implements Runnable {
    public final WorkoutDownloadTask task;
    public final int progress;

    public ProgressRunnable(WorkoutDownloadTask downloadTask, int progress) {
        this.task = downloadTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Skips delivery once finish() has cleared callback.
        if (this.task.callback != null) {
            this.task.callback.notifyProgress(this.progress);
        }
    }
}
