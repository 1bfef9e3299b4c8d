/*
 * Callback for extractZip: onStart runs before unpacking, onComplete after every entry is written,
 * and onError on any exception. onComplete cancels the progress timer and deletes the zip. If
 * WorkoutUtils confirms the day's data is complete, it records the workout-to-day pair in
 * WorkoutConfig and posts completion. Otherwise, like onError, it reports and posts an error.
 */
package app.progress.host;

import android.content.Context;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.analytics.EventTracker;
import app.progress.timer.ProgressCallback;
import app.ui.AppConfigCondition;
import app.workout.WorkoutManager;
import app.workout.cache.WorkoutConfig;

import alrotor.util.WorkoutUtils;

public class ZipTask implements ProgressCallback {
    public final WorkoutDownloadTask task;
    public final Context context;
    public final File zipFile;
    public final int dayId;
    public final int workoutId;

    public ZipTask(WorkoutDownloadTask downloadTask, Context context, File zipFile, int workoutId, int dayId) {
        this.task = downloadTask;
        this.context = context;
        this.zipFile = zipFile;
        this.workoutId = workoutId;
        this.dayId = dayId;
    }

    @Override
    public void onError(Exception exception) {
        String errorMsg = "ZipThread error:" + exception.getMessage();
        WorkoutUtils.reportDownloadZipError(this.workoutId, this.dayId, errorMsg);
        task.postError(errorMsg);
    }

    @Override
    public void onComplete() {
        if (task.progressListener != null) {
            // The timer is cancelled before any outcome is posted.
            task.progressListener.cancel();
        }

        Context context = this.context;
        // A null context ends with an error post before the zip is touched.
        if (context == null) {
            task.postError("context is null");
            return;
        }

        File zipFile = this.zipFile;
        // The zip is deleted even when the check below fails, so a bad download has to be fetched
        // again.
        if (zipFile != null) {
            //noinspection ResultOfMethodCallIgnored
            zipFile.delete();
        }

        if (WorkoutUtils.hasCompleteData(context, workoutId, dayId)) {
            // This one-entry map, e.g. {12=3} for workout 12, day 3, is merged into the stored
            // config.
            Map<Integer, Integer> configUpdate = new ConcurrentHashMap<>();
            configUpdate.put(this.workoutId, this.dayId);

            WorkoutConfig.mergeConfig(context, configUpdate);
            WorkoutConfig.saveUpdate(this.context, this.workoutId, this.dayId);

            int workoutId = this.workoutId;
            int dayId = this.dayId;
            if (WorkoutManager.getInstance().getTracker() != null) {
                String label = workoutId + "_" + dayId;
                EventTracker.logEvent(((AppConfigCondition) WorkoutManager.getInstance().getTracker()).appRef, "WorkoutDownload_zip_success", label);
            }

            // postFinish does nothing if the task was finished in the meantime.
            task.postFinish();
        } else {
            WorkoutUtils.reportDownloadZipError(this.workoutId, this.dayId, "download success,but file is error");
            task.postError("download success,but file is error");
        }
    }

    @Override
    public void onStart() {
        // do nothing
    }
}
