/*
 * Receives progress and failure of the HTTP download started in DownloadHandler case 3 and routes
 * both into the owning task's timer and error path.
 */
package app.progress.host;

import app.analytics.EventTracker;
import app.ui.AppConfigCondition;
import app.workout.WorkoutManager;
import app.workout.download.DownloadListener;

import alrotor.util.WorkoutUtils;

public class ServerDownloadCallback extends DownloadListener {
    public final DownloadHandler owner;
    public final int dayId;

    public ServerDownloadCallback(DownloadHandler handler, int dayId) {
        this.owner = handler;
        this.dayId = dayId;
    }

    @Override
    public void onProgress(long received, long total) {
        // This is the fraction of bytes received, e.g. 300 of 1200 gives 0.25. Float division by a
        // total of 0 gives NaN or infinity, not an exception.
        float progress = (float) received / total;
        WorkoutUtils.logDebug("onDownloadProgress from server: " + progress);

        if (this.owner.task.progressListener != null) {
            this.owner.task.progressListener.updateTarget(progress);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        String errorMsg = "Workout download update error from server: " + throwable.getMessage();
        WorkoutDownloadTask.DownloadConfig target = owner.task.getParams();

        int workoutId = target.workoutId;
        int dayId = this.dayId;

        if (WorkoutManager.getInstance().getTracker() != null) {
            // The label joins workout, day and message, e.g. "12_3__Workout download update error
            // from server: " followed by the cause.
            String label = workoutId + "_" + dayId + "__" + errorMsg;
            EventTracker.logEvent(((AppConfigCondition) WorkoutManager.getInstance().getTracker()).appRef, "WorkoutDownload_server_error", label);
        }

        // postError ignores the call once the task has been finished.
        owner.task.postError(errorMsg);
    }
}
