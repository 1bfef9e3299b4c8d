/*
 * Handles a finished cloud-storage download of a day's zip. It logs a success event, then hands
 * the file to the task's handler thread as message 2 for unpacking.
 */
package app.progress.host;

import android.os.Message;

import java.io.File;

import app.analytics.EventTracker;
import app.ui.AppConfigCondition;
import app.workout.WorkoutManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;

public class ZipDownloadSuccessListener implements OnSuccessListener<FileDownloadTask.TaskSnapshot> {
    public final WorkoutDownloadTask task;
    /**
     * startDownload passes the day id in this field. It is sent as arg1 and appears as the day in
     * the event label.
     */
    public final int workoutId;
    public final File file;

    public ZipDownloadSuccessListener(WorkoutDownloadTask workoutDownloadTask, int workoutId, File file) {
        this.task = workoutDownloadTask;
        this.workoutId = workoutId;
        this.file = file;
    }

    @Override
    public void onSuccess(FileDownloadTask.TaskSnapshot progress) {
        WorkoutDownloadTask.DownloadConfig target = task.getParams();
        int workoutId = target.workoutId;
        int dayId = this.workoutId;

        if (WorkoutManager.getInstance().getTracker() != null) {
            // The label joins workout and day, e.g. workout 12, day 3 gives "12_3".
            String label = workoutId + "_" + dayId;
            EventTracker.logEvent(((AppConfigCondition) WorkoutManager.getInstance().getTracker()).appRef, "WorkoutDownload_success", label);
        }

        // Without a handler thread the message is not sent, so the zip is never unpacked.
        if (task.handler == null) {
            return;
        }
        Message message = new Message();
        message.what = 2;
        message.obj = file;
        message.arg1 = this.workoutId;
        task.handler.sendMessage(message);
    }
}
