package app.progress.host;

import android.os.Message;

public class DownloadSuccessMessenger implements c.d.b.c.k.f_2 {
    public final WorkoutDownloadTask task;

    public DownloadSuccessMessenger(WorkoutDownloadTask downloadTask) {
        this.task = downloadTask;
    }

    @Override
    public void a(Object result) {
        if (this.task.handler == null) {
            return;
        }

        // Message 1 makes DownloadHandler look up the version. The handler casts obj to String, so
        // the fetched result must be one.
        Message message = new Message();
        message.what = 1;
        message.obj = result;
        task.handler.sendMessage(message);
    }
}
