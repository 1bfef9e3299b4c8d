/*
 * Runs on WorkoutConfig.handler to pass an error text to the listener, then finishes the task so
 * that later postError and postFinish calls do nothing.
 */
package app.progress.host;

public class ErrorRunnable implements Runnable {
    public final WorkoutDownloadTask task;
    public final String message;

    public ErrorRunnable(WorkoutDownloadTask downloadTask, String str) {
        this.task = downloadTask;
        this.message = str;
    }

    @Override
    public void run() {
        if (this.task.callback != null) {
            this.task.callback.notifyMessage(this.message);
        }

        task.finish();
    }
}
