/*
 * Feeds cloud-storage download progress into the task's ProgressTimer as a fraction between 0 and
 * 1.
 */
package app.progress.host;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

public class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
    public final WorkoutDownloadTask task;

    public DownloadProgressListener(WorkoutDownloadTask workoutDownloadTask) {
        this.task = workoutDownloadTask;
    }

    @Override
    public void onProgress(FileDownloadTask.TaskSnapshot progress) {
        if (progress == null) {
            return;
        }
        // A total of 0 yields 0 instead of dividing by it. For example, 512 of 2048 bytes gives
        // 0.25.
        float progressRatio = progress.getTotalByteCount() > 0 ? (float) progress.getBytesTransferred() / progress.getTotalByteCount() : 0f;
        // progressListener stays null until case 0 of DownloadHandler creates it.
        if (this.task.progressListener != null) {
            this.task.progressListener.updateTarget(progressRatio);
        }
    }
}
