/*
 * Downloads and unpacks one workout's per-day zip. execute() starts a dedicated HandlerThread and
 * sends message 0 to DownloadHandler, which runs each step there. Storage and HTTP callbacks send
 * further messages back to that handler. Progress, completion and error notices reach the listener
 * through small Runnables posted to WorkoutConfig.handler. finish() ends everything: it marks the
 * task cancelled, releases the latch, cancels a running storage download, quits the thread and
 * notifies the finish callback. The cancelled flag is what turns late postFinish and postError
 * calls into no-ops.
 */
package app.progress.host;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import app.progress.timer.ProgressTimer;
import app.workout.WorkoutManager;
import app.workout.cache.WorkoutConfig;
import app.workout.cache2.CacheTaskListener;
import alrotor.util.WorkoutUtils;

public class WorkoutDownloadTask extends WorkoutTask {
    /**
     * Set by execute() and null before it. Every callback checks this before sending a message.
     */
    public Handler handler;
    public HandlerThread thread;

    /**
     * The current cloud-storage download, which finish() cancels if it is still running.
     */
    public FileDownloadTask downloader2;
    public ProgressTimer progressListener;
    /**
     * When set, handler steps 1 and 2 wait on this latch; finish() counts it down.
     */
    public CountDownLatch latch;

    /**
     * Receives progress, completion and errors, and is cleared at the end of finish().
     */
    public WorkoutManager.WorkoutListener callback;
    /**
     * Set by finish() and reset to false only at the start of execute().
     */
    public boolean cancelled = false;
    public WorkoutTask.TaskCallback finishCallback;
    public Context context2;

    /**
     * A negative dayId means the day is looked up through remote config. enabled forces a download
     * even when the workout is already stored.
     */
    public static class DownloadConfig extends WorkoutTask.TaskParams {
        public int dayId;
        public boolean enabled;
        public int workoutId;

        public DownloadConfig(int workoutId, int dayId, boolean enabled) {
            this.workoutId = workoutId;
            this.dayId = dayId;
            this.enabled = enabled;
        }

        @Override
        public int getId() {
            return this.workoutId;
        }
    }

    public WorkoutDownloadTask(Context context, DownloadConfig params, WorkoutTask.TaskCallback taskCallback) {
        super(context, params);
        this.context2 = context;
        this.finishCallback = taskCallback;
        // The thread is created here and started in execute(); finish() quits it and drops the
        // reference.
        this.thread = new HandlerThread("download_thread:" + params.workoutId);
    }

    @Override
    public DownloadConfig getParams() {
        return (DownloadConfig) params;
    }

    @Override
    public void execute() {
        this.cancelled = false;

        HandlerThread thread = this.thread;
        if (thread != null) {
            // getLooper() blocks until the started thread has prepared its looper, so the handler
            // is bound to a live looper.
            thread.start();
            HandlerThread thread2 = this.thread;
            if (thread2 != null) {
                this.handler = new DownloadHandler(this, thread2.getLooper());
            }
        }

        Handler handler = this.handler;
        if (handler != null) {
            // Message 0 starts the download sequence on the new thread.
            handler.sendEmptyMessage(0);
        }
    }

    public void finish() {
        // cancelled is set first so that postFinish and postError calls from other threads stop
        // posting.
        this.cancelled = true;

        // Counting down wakes any handler step waiting on the latch, which then sees cancelled and
        // returns.
        synchronized (WorkoutDownloadTask.class) {
            if (this.latch != null) {
                this.latch.countDown();
            }
        }

        try {
            if (this.downloader2 != null && !this.downloader2.isComplete()) {
                this.downloader2.cancel();
            }
            if (this.thread != null) {
                this.thread.quit();
                this.thread = null;
            }
            // finishCallback must be a CacheTaskListener. Any other type throws here, and the
            // catch below swallows it.
            if (this.finishCallback != null) {
                ((CacheTaskListener) finishCallback).onTaskFinished(getParams().workoutId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback is cleared last, so ProgressRunnables still queued skip delivery after
        // finish.
        this.callback = null;
    }

    public final void postProgress(int progress) {
        WorkoutConfig.handler.post(new ProgressRunnable(this, progress));
    }

    /**
     * Completion and error runnables are posted only while the task is live, and each one calls
     * finish() after notifying.
     */
    public final void postFinish() {
        if (this.cancelled) {
            return;
        }
        WorkoutConfig.handler.post(new DownloadFinishTask(this));
    }

    public final void postError(String error) {
        if (this.cancelled) {
            return;
        }
        WorkoutConfig.handler.post(new ErrorRunnable(this, error));
    }

    public final void startDownload(Context context, int workoutId, int dayId) {
        try {
            if (this.progressListener != null) {
                this.progressListener.startSmoothing();
            }

            StorageReference downloadConfig;
            FirebaseStorage downloadBuilder;

            // An empty workoutKey uses the default storage bucket. Otherwise the key is passed to
            // FirebaseStorage.getInstance to choose the bucket.
            if (TextUtils.isEmpty(WorkoutManager.getInstance().workoutKey)) {
                downloadBuilder = FirebaseStorage.getInstance();
            } else {
                downloadBuilder = FirebaseStorage.getInstance(WorkoutManager.getInstance().workoutKey);
            }

            // Transfers are retried for up to 180000 ms, three minutes, before failing.
            downloadBuilder.setMaxDownloadRetryTimeMillis(180000L);
            downloadConfig = downloadBuilder.getReference().child(WorkoutUtils.getRemoteZipPath(workoutId, dayId));
            File file = WorkoutUtils.createZipFile(context, workoutId, dayId);

            // getFile starts the transfer into the local zip, and the listeners added next receive
            // its outcome.
            this.downloader2 = downloadConfig.getFile(file);

            FileDownloadTask downloadBuilder2 = this.downloader2;

            // Success sends message 2 to unpack the zip, failure sends message 3 for the HTTP
            // download, and progress updates the timer. dayId is passed in the listener's second
            // argument.
            downloadBuilder2.addOnSuccessListener(new ZipDownloadSuccessListener(this, dayId, file));
            DownloadErrorListener errorListener = new DownloadErrorListener(this, workoutId, dayId, file);
            downloadBuilder2.addOnFailureListener(errorListener);
            downloadBuilder2.addOnProgressListener(new DownloadProgressListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            WorkoutUtils.reportDownloadError(workoutId, dayId, "download:" + e.getMessage());
        }
    }

    public final String getVersionName() {
        try {
            return this.context2.getPackageManager().getPackageInfo(this.context2.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns an empty string when the package is not found, so the server URL then carries an
        // empty version.
        return "";
    }

    public final void extractZip(Context context, int workoutId, int dayId, File zipFile) {
        String zipPath = zipFile.getAbsolutePath();
        // Entries are unpacked into the zip's own parent directory.
        String unzipDir = zipFile.getParentFile().getAbsolutePath();

        ZipTask zipCallback = new ZipTask(this, context, zipFile, workoutId, dayId);

        try {
            zipCallback.onStart();

            // total is the sum of the entry sizes in the zip's central directory, used as the
            // denominator for progress. It stays 0 if reading the central directory fails.
            long total = 0;
            try {
                Enumeration<? extends ZipEntry> entries = new ZipFile(zipPath).entries();

                while (entries.hasMoreElements()) {
                    total += entries.nextElement().getSize();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            ZipInputStream in = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));

            try {
                ZipEntry entry;
                byte[] buffer = new byte[8192];
                int progress = 0;
                long fileLength = 0;
                // entries may only be written inside the target directory
                String canonicalDir = new File(unzipDir).getCanonicalPath();

                while ((entry = in.getNextEntry()) != null) {
                    File destFile = new File(unzipDir, entry.getName());
                    String canonicalDest = destFile.getCanonicalPath();
                    // Comparing canonical paths resolves ".." and symlinks, so an entry such as
                    // ../x is rejected. The separator suffix keeps a sibling directory like dir2
                    // from passing as a child of dir.
                    if (!canonicalDest.equals(canonicalDir)
                            && !canonicalDest.startsWith(canonicalDir + File.separator)) {
                        throw new IOException("Zip entry is outside of the target directory: " + entry.getName());
                    }
                    // A directory entry is created itself, while a file entry gets its parent
                    // created, since a zip need not list its directories.
                    File destDir = entry.isDirectory() ? destFile : destFile.getParentFile();

                    if (!destDir.isDirectory() && !destDir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " +
                                destDir.getAbsolutePath());
                    }

                    if (entry.isDirectory()) {
                        continue;
                    }

                    FileOutputStream out = new FileOutputStream(destFile);

                    try {
                        int length;
                        while ( (length = in.read(buffer)) != -1) {
                            fileLength += length;

                            // fileLength counts bytes across all entries, so progress spans the
                            // whole archive. For example, 2500 of 10000 bytes gives 25, which
                            // becomes the target 0.25. Only increases are forwarded.
                            int currProgress = (int) ((fileLength * 100) / total);
                            if (currProgress > progress) {
                                progress = currProgress;
                                if (zipCallback.task.progressListener != null) {
                                    zipCallback.task.progressListener.setTarget(((float) progress) / 100.0f);
                                }
                            }

                            out.write(buffer, 0, length);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            } finally {
                in.close();
            }

            // onComplete runs only after every entry has been written and both streams are closed.
            zipCallback.onComplete();
        } catch (Exception e) {
            zipCallback.onError(e);
        }
    }
}
