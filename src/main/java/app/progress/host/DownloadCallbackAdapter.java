/*
 * Hands a WorkoutDownloadTask to ProgressTimer as its progress sink, and declares no methods of
 * its own.
 */
package app.progress.host;

import app.progress.timer.ProgressTimer;

public class DownloadCallbackAdapter implements ProgressTimer.ProgressSink {
    public final WorkoutDownloadTask task;

    public DownloadCallbackAdapter(WorkoutDownloadTask downloadTask) {
        this.task = downloadTask;
    }

}
