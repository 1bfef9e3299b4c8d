/*
 * Base for background downloads. run registers the task against its target file, posts start and
 * error callbacks to a main-looper handler, and delegates the transfer to download. The static
 * activeTasks map is the shared registry that keeps two tasks from writing the same file at once.
 * A task with a listener stays registered until a success or error runnable removes it on the main
 * thread. A task without a listener is removed in run's finally block.
 */
package app.workout.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class DownloadTask implements Runnable {

    public static Map<DownloadTask, File> activeTasks = Collections.synchronizedMap(new HashMap<DownloadTask, File>());

    // Minimum interval in milliseconds between progress callbacks
    protected static final long CALLBACK_THRESHOLD = 200L;

    public DownloadListener listener;
    public File targetFile;
    public String url;

    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void run() {
        try {
            final File targetFile = this.targetFile;
            // The check and the insert happen under the map's lock, so two tasks cannot both pass
            // for the same file. A rejection is thrown inside try, so it reaches onError like any
            // other failure.
            synchronized (activeTasks) {
                if (activeTasks.containsValue(targetFile)) {
                    throw new RuntimeException(String.format("You can not download the same file using multiple download tasks simultaneously，the file path is %s", targetFile.getAbsolutePath()));
                }
                DownloadTask.activeTasks.put(this, targetFile);
            }
            if (listener != null) {
                handler.post(new DownloadStartRunnable(this));
            }
            // Parent directories are created before the transfer; a target with no parent makes
            // this throw, which is also reported through onError.
            targetFile.getParentFile().mkdirs();
            download(url, targetFile);
        } catch (Throwable t) {
            if (listener != null) {
                handler.post(new DownloadErrorRunnable(this, t));
            }
        } finally {
            if (listener == null) {
                activeTasks.remove(this);
            }
        }
    }

    public abstract void download(String url, File targetFile) throws Exception;

    public static DownloadListener getListener(DownloadTask t) {
        return t.listener;
    }
}
