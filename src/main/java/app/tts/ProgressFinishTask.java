/*
 * Posts the fake progress task's current value to the manager's UI during the task's closing steps
 * after cancellation.
 */
package app.tts;

public class ProgressFinishTask implements Runnable {
    public final TtsManager.FakeProgressTask task;

    public ProgressFinishTask(TtsManager.FakeProgressTask task2) {
        this.task = task2;
    }

    public void run() {
        TtsManager.postProgress(this.task.owner, TtsManager.FakeProgressTask.getProgress(this.task));
    }
}
