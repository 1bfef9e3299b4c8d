/*
 * Completion callback for the ready-to-go prompt queued by ReadyTask. It keeps the raw string and
 * lowercases it here so the comparison matches the queued text, clearing speaking on a match.
 */
package app.speaker;

import android.text.TextUtils;

import app.tts.ui.callback.ResultCallback;

public class ReadyListener implements ResultCallback {
    public final ReadyTask task;
    public final String text;

    public ReadyListener(ReadyTask task, String text) {
        this.task = task;
        this.text = text;
    }

    @Override
    public void onResult(String text) {
        if (TextUtils.equals(this.task.speaker.normalize(this.text), text)) {
            this.task.speaker.speaking = false;
        }
    }
}
