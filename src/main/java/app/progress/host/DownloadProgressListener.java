package app.progress.host;

public class DownloadProgressListener implements c.d.c.o.f_2<c.d.c.o.b_2.a_2> {
    public final WorkoutDownloadTask task;

    public DownloadProgressListener(WorkoutDownloadTask workoutDownloadTask) {
        this.task = workoutDownloadTask;
    }

    @Override
    public void a(c.d.c.o.b_2.a_2 progress) {
        if (progress == null) {
            return;
        }
        // Null progress events are ignored. The computed ratio becomes the timer's new target
        // rather than being shown directly.
        float progressRatio = progress.b / progress.this$0.p;
        if (this.task.progressListener != null) {
            this.task.progressListener.updateTarget(progressRatio);
        }
    }
}
