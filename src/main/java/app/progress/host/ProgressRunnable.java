package app.progress.host;

import app.progress.dispatch.ProgressObserverForwarder;

public class ProgressRunnable implements Runnable {
    public final WorkoutDownloadTask task;
    public final int progress;

    public ProgressRunnable(WorkoutDownloadTask downloadTask, int progress) {
        this.task = downloadTask;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Skips delivery once finish() has cleared callback. The cast requires the listener to be
        // a ProgressObserverForwarder.
        if (this.task.callback != null) {
            ((ProgressObserverForwarder) this.task.callback).notifyProgress(this.progress);
        }
    }
}
