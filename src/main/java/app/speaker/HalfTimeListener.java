/*
 * Completion callback for PaceSpeaker's half-time announcement that clears speaking when the
 * finished text equals the lowercased half-time string, letting onTickCounted speak counts again.
 */
package app.speaker;

import android.content.Context;
import android.text.TextUtils;

import app.tts.ui.callback.ResultCallback;

public class HalfTimeListener implements ResultCallback {
    public final PaceSpeaker speaker;
    public final Context context;

    public HalfTimeListener(PaceSpeaker speaker, Context context) {
        this.speaker = speaker;
        this.context = context;
    }

    @Override
    public void onResult(String text) {
        if (TextUtils.equals(text, this.speaker.normalize(this.speaker.getHalfTimeText(this.context)))) {
            this.speaker.speaking = false;
        }
    }
}
