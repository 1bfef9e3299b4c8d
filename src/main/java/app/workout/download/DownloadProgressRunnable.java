/*
 * Carries a snapshot of the bytes downloaded and the total length, and hands both to the task's
 * listener when run on the handler's thread.
 */
package app.workout.download;

public class DownloadProgressRunnable implements Runnable {

    public final DownloadTask task;
    public final long downloaded;
    public final long total;

    public DownloadProgressRunnable(DownloadTask t, long downloaded, long total) {
        this.task = t;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public void run() {
        DownloadListener listener;
        if ((listener = DownloadTask.getListener(task)) != null) {
            listener.onProgress(downloaded, total);
        }
    }
}
