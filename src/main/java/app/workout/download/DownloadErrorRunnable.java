/*
 * Runs on the task's handler to deliver a download failure to its listener. It then drops the task
 * from the active-task registry so its target file can be downloaded again.
 */
package app.workout.download;

public class DownloadErrorRunnable implements Runnable {

    public final DownloadTask task;
    public final Throwable e;

    public DownloadErrorRunnable(DownloadTask t, Throwable e) {
        this.task = t;
        this.e = e;
    }

    @Override
    public void run() {
        DownloadListener listener;
        if ((listener = DownloadTask.getListener(task)) != null) {
            listener.onError(e);
            DownloadTask.activeTasks.remove(task);
        }
    }

}
