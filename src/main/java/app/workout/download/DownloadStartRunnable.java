/*
 * Tells the task's listener, if any, that the download has begun; unlike the success and error
 * runnables, it leaves the task registered.
 */
package app.workout.download;

public class DownloadStartRunnable implements Runnable {

    public final DownloadTask task;

    public DownloadStartRunnable(DownloadTask t) {
        this.task = t;
    }

    @Override
    public void run() {
        DownloadListener listener;
        if ((listener = DownloadTask.getListener(task)) != null) {
            listener.onStart();
        }
    }

}
