/*
 * Completion callback for SoundPlayTask that clears speaking when the finished text equals the
 * task's text lowercased.
 */
package app.speaker;

import android.text.TextUtils;

import app.tts.ui.callback.ResultCallback;

public class SoundDoneListener implements ResultCallback {
    public final SoundPlayTask task;

    public SoundDoneListener(SoundPlayTask task) {
        this.task = task;
    }

    @Override
    public void onResult(String text) {
        if (TextUtils.equals(text, this.task.speaker.normalize(this.task.text))) {
            this.task.speaker.speaking = false;
        }
    }
}
