/*
 * Runs one workout download on the task's own HandlerThread as a chain of steps chosen by
 * message.what. Message 0 checks whether a download is needed and whether the network is up, then
 * starts the progress timer. It either downloads a known day or fetches remote config, whose
 * result comes back as message 1. Message 1 resolves the day and starts the storage download.
 * Message 2 unpacks the downloaded zip. Message 3 downloads the zip from the app server over HTTP
 * after a storage failure. Messages 1 and 2 first wait on the task latch, if set, and stop once
 * the task is cancelled. Errors go through postError, which posts to WorkoutConfig.handler.
 */
package app.progress.host;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import app.analytics.EventTracker;
import app.progress.timer.ProgressTimer;
import app.ui.AppConfigCondition;
import app.workout.WorkoutManager;
import app.workout.cache.WorkoutConfig;
import app.workout.config.WorkoutConstants;
import app.workout.download.DownloadErrorRunnable;
import app.workout.download.DownloadStartRunnable;
import app.workout.download.DownloadTask;
import app.workout.download.HttpDownloadTask;

import alrotor.util.WorkoutUtils;

public class DownloadHandler extends Handler {
    public final WorkoutDownloadTask task;

    public DownloadHandler(WorkoutDownloadTask task, Looper looper) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // The config fetch started in case 0 has answered, so the timer started there is
                // finished.
                ProgressTimer progressTimer = this.task.progressListener;
                if (progressTimer != null) {
                    progressTimer.finish();
                }

                WorkoutUtils.logDebug("onSuccess:" + msg.obj);

                // This blocks the handler thread until the latch is counted down. finish() counts
                // it down, so ending the task releases the wait.
                try {
                    if (this.task.latch != null) {
                        this.task.latch.await();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // finish() sets cancelled, so no step continues once the task has ended.
                if (this.task.cancelled) {
                    return;
                }

                // msg.obj is the string from DownloadSuccessMessenger. The value looked up here is
                // passed as startDownload's day argument.
                int version = WorkoutConfig.getVersion(this.task.context2, this.task.getParams().workoutId, (String) msg.obj);

                // A negative result means the config has no entry for this workout. It is reported
                // with day -1 and posted as an error, and ErrorRunnable then finishes the task.
                if (version >= 0) {
                    this.task.startDownload(this.task.context2, this.task.getParams().workoutId, version);
                } else {
                    String errorMsg = "remoteconfig don't have workoutId:" + this.task.getParams().workoutId;
                    WorkoutUtils.reportDownloadError(this.task.getParams().workoutId, -1, errorMsg);
                    this.task.postError(errorMsg);
                }

                break;

            // The storage download succeeded. ZipDownloadSuccessListener set msg.obj to the zip
            // file and arg1 to the day id.
            case 2:
                try {
                    if (this.task.latch != null) {
                        this.task.latch.await();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.task.cancelled) {
                    return;
                }
                try {
                    WorkoutDownloadTask downloadTask = this.task;
                    WorkoutDownloadTask.DownloadConfig target = downloadTask.getParams();
                    // extractZip routes its own failures to ZipTask.onError. This catch only sees
                    // exceptions thrown before extractZip's inner try block.
                    downloadTask.extractZip(downloadTask.context2, target.workoutId, msg.arg1, (File) msg.obj);
                } catch (Exception e) {
                    String errorMsg = "ZipThread error:" + e.getMessage();
                    WorkoutUtils.reportDownloadZipError(this.task.getParams().workoutId, msg.arg1, errorMsg);
                    this.task.postError(errorMsg);
                    e.printStackTrace();
                }

                break;

            // The storage download failed, so the same day's zip is fetched from the app server
            // into the same file.
            case 3:
                WorkoutDownloadTask.DownloadConfig target = this.task.getParams();
                int workoutId = target.workoutId;

                if (WorkoutManager.getInstance().getTracker() != null) {
                    // The label is the workout id plus an underscore, e.g. "12_" for workout 12.
                    String label = workoutId + "_";
                    EventTracker.logEvent(((AppConfigCondition) WorkoutManager.getInstance().getTracker()).appRef, "WorkoutDownload_server_begin", label);
                }

                DownloadTask downloadTask = new HttpDownloadTask();
                downloadTask.targetFile = (File) msg.obj;
                int dayId = msg.arg1;

                // When debugEnabled is set, the test host is used. The id parameter joins workout
                // and day, so workout 12, day 3 gives id=12_3.
                downloadTask.url = (!WorkoutConstants.debugEnabled
                        ? "https://api-server.example/api/workout/download"
                        : "http://test-server.example/api/workout/download")
                        + "?pkg=" + this.task.context2.getPackageName()
                        + "&version=" + this.task.getVersionName()
                        + "&id=" + this.task.getParams().workoutId
                        + "_" + dayId;
                // Progress and errors of this HTTP download come back through
                // ServerDownloadCallback.
                downloadTask.listener = new ServerDownloadCallback(this, dayId);

                try {
                    File targetFile = downloadTask.targetFile;
                    // activeTasks maps each running DownloadTask to its file. A second task for
                    // the same path throws here, and the catch below turns that into an error
                    // delivery.
                    if (DownloadTask.activeTasks.containsValue(targetFile)) {
                        throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", targetFile.getAbsolutePath()));
                    }
                    DownloadTask.activeTasks.put(downloadTask, targetFile);

                    if (downloadTask.listener != null) {
                        downloadTask.handler.post(new DownloadStartRunnable(downloadTask));
                    }

                    //noinspection ResultOfMethodCallIgnored
                    downloadTask.targetFile.getParentFile().mkdirs();
                    downloadTask.download(downloadTask.url, downloadTask.targetFile);
                } catch (Throwable throwable) {
                    // Any failure, including the duplicate-file case, is delivered on
                    // downloadTask.handler by DownloadErrorRunnable.
                    if (downloadTask.listener != null) {
                        downloadTask.handler.post(new DownloadErrorRunnable(downloadTask, throwable));
                    }
                }

                break;

            // Start step: it proceeds when enabled is set or the workout is not stored yet. With
            // enabled false and the workout present, it posts completion directly unless the task
            // is cancelled.
            case 0:
                if (this.task.getParams().enabled || !WorkoutManager.getInstance().hasWorkout(this.task.context2, this.task.getParams().workoutId)) {
                    if (!WorkoutUtils.isNetworkAvailable(this.task.context2)) {
                        this.task.postError("Network is error");
                    } else {
                        WorkoutUtils.reportDownloadBegin(this.task.getParams().workoutId);
                        // The storage and server progress listeners feed targets into this timer,
                        // and it reports to the task through DownloadCallbackAdapter.
                        this.task.progressListener = new ProgressTimer(WorkoutConfig.handler, new DownloadCallbackAdapter(this.task));
                        this.task.progressListener.start();

                        // A day id of 0 or more is downloaded directly. A negative one first needs
                        // remote config, whose result arrives as message 1.
                        if (this.task.getParams().dayId >= 0) {
                            this.task.startDownload(this.task.context2, this.task.getParams().workoutId, this.task.getParams().dayId);
                        } else {
                            WorkoutConfig.fetchConfig(this.task.context2, true, new DownloadSuccessMessenger(this.task));
                        }
                    }
                } else if (!this.task.cancelled) {
                    WorkoutConfig.handler.post(new DownloadFinishTask(this.task));
                }
        }
    }
}
