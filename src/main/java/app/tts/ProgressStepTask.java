/*
 * Posts the fake progress task's current value to the manager's UI after each timed step while it
 * climbs to 80.
 */
package app.tts;

public class ProgressStepTask implements Runnable {
    public final TtsManager.FakeProgressTask task;

    public ProgressStepTask(TtsManager.FakeProgressTask task2) {
        this.task = task2;
    }

    public void run() {
        TtsManager.postProgress(this.task.owner, TtsManager.FakeProgressTask.getProgress(this.task));
    }
}
