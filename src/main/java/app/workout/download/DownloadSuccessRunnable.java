/*
 * Finishes a successful download on the handler thread. It logs a server-success event when a
 * tracker is configured and forwards the downloaded file to the owning task's handler as a
 * message. It then unregisters the task so its target file is free again. Nothing happens when the
 * task has no listener.
 */
package app.workout.download;

import android.os.Message;

import app.progress.host.ServerDownloadCallback;
import app.ui.AppConfigCondition;
import app.workout.WorkoutManager;
import app.analytics.EventTracker;

import java.io.File;

public class DownloadSuccessRunnable implements Runnable {

    public final DownloadTask task;
    public final File file;

    public DownloadSuccessRunnable(DownloadTask task, File downloadFile) {
        this.task = task;
        this.file = downloadFile;
    }

    @Override
    public void run() {
        DownloadListener listener;
        if ((listener = DownloadTask.getListener(task)) != null) {
            // The listener must be a ServerDownloadCallback; any other listener type makes this
            // cast throw.
            final ServerDownloadCallback downloadListener = (ServerDownloadCallback) listener;
            final File downloadFile = file;
            // The workout id comes from the owner task's params, and the event label joins it with
            // the day id, e.g. workout 12 and day 3 give "12_3".
            final int workoutId = downloadListener.owner.task.getParams().workoutId;
            final int dayId = downloadListener.dayId;

            if (WorkoutManager.getInstance().getTracker() != null) {
                EventTracker.logEvent(((AppConfigCondition) WorkoutManager.getInstance().getTracker()).appRef, "WorkoutDownload_server_success", workoutId + "_" + dayId);
            }

            if (downloadListener.owner.task.handler != null) {
                // The message carries code 2, with the file in obj and the day id in arg1, for the
                // receiving handler to read.
                Message message = new Message();
                message.what = 2;
                message.obj = downloadFile;
                message.arg1 = dayId;
                downloadListener.owner.task.handler.sendMessage(message);
            }

            DownloadTask.activeTasks.remove(task);
        }
    }


}
