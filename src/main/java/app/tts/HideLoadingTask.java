/*
 * Runnable that, when no engine choice is in progress, cancels the manager's fake progress task so
 * it finishes quickly, then clears the manager's state listener.
 */
package app.tts;

public class HideLoadingTask implements Runnable {
    public final TtsInitRunnable owner;

    public HideLoadingTask(TtsInitRunnable ttsInitRunnable) {
        this.owner = ttsInitRunnable;
    }

    public void run() {
        if (!this.owner.holder.owner.engineSelecting && TtsManager.getFakeProgressTask(this.owner.holder.owner) != null) {
            TtsManager.getFakeProgressTask(this.owner.holder.owner).cancelled = true;
        }
        TtsManager.clearListener(this.owner.holder.owner);
    }
}
