/*
 * Receives the result string of the remote config fetch and forwards it to the task's handler
 * thread as message 1, where DownloadHandler resolves which day to download.
 */
package app.progress.host;

import android.os.Message;

import com.google.android.gms.tasks.OnSuccessListener;

public class DownloadSuccessMessenger implements OnSuccessListener<String> {
    public final WorkoutDownloadTask task;

    public DownloadSuccessMessenger(WorkoutDownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void onSuccess(String result) {
        // Before execute() there is no handler, and the result is dropped.
        if (this.task.handler == null) {
            return;
        }

        Message message = new Message();
        message.what = 1;
        message.obj = result;
        task.handler.sendMessage(message);
    }
}
