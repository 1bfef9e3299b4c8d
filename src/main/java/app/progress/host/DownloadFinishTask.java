/*
 * Runs on WorkoutConfig.handler to tell the listener that the download completed, then finishes
 * the task, which clears that listener.
 */
package app.progress.host;

public class DownloadFinishTask implements Runnable {
    public final WorkoutDownloadTask task;

    public DownloadFinishTask(WorkoutDownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.notifyComplete();
        }

        task.finish();
    }
}
