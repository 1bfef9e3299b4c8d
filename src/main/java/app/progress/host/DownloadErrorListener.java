/*
 * Handles a failed cloud-storage download of one day's zip. It reports the error, then asks the
 * task's handler thread to fetch the same file from the app server instead.
 */
package app.progress.host;

import android.os.Message;

import java.io.File;

import alrotor.util.WorkoutUtils;

import com.google.android.gms.tasks.OnFailureListener;

public class DownloadErrorListener implements OnFailureListener {
    public final WorkoutDownloadTask task;
    public final int dayId;
    public final File file;
    public final int workoutId;

    public DownloadErrorListener(WorkoutDownloadTask workoutDownloadTask, int workoutId, int dayId, File file) {
        this.task = workoutDownloadTask;
        this.workoutId = workoutId;
        this.dayId = dayId;
        this.file = file;
    }

    @Override
    public void onFailure(Exception exception) {
        String errorMsg = "Workout download update error:" + exception.getMessage();

        WorkoutUtils.reportDownloadError(workoutId, dayId, errorMsg);

        // The handler is null until execute() runs, so before then only the report is made.
        if (task.handler == null) {
            return;
        }

        Message message = new Message();
        // Message 3 makes DownloadHandler download this day over HTTP into the same file, with
        // arg1 carrying the day id.
        message.what = 3;
        message.obj = file;
        message.arg1 = dayId;
        task.handler.sendMessage(message);
    }
}
