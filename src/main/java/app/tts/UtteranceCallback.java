package app.tts;

import android.speech.tts.UtteranceProgressListener;

import app.tts.ui.callback.ResultCallback;

/**
 * Ties utterance events to audio focus and forwards ids to the callback that speak queued under
 * that id. speak uses the spoken text as the id, so the callback receives the text.
 */
public class UtteranceCallback extends UtteranceProgressListener {
    public final TtsManager owner;

    public UtteranceCallback(TtsManager owner) {
        this.owner = owner;
    }

    public void onDone(String str) {
        TtsManager.identityBoolean(false);
        // Focus stays held while initializing is set, whereas onError releases it in every case.
        boolean isInitializing = TtsManager.isInitializing(this.owner);
        if (!isInitializing) {
            TtsManager.applyAudioFocus(this.owner, false);
        }
        ResultCallback callback = this.owner.pendingCallbacks.remove(str);
        if (callback != null) {
            callback.onResult(str);
        }
    }

    public void onError(String str) {
        TtsManager.identityBoolean(false);
        TtsManager.applyAudioFocus(this.owner, false);
        ResultCallback callback = this.owner.pendingCallbacks.remove(str);
        if (callback != null) {
            callback.onResult(str);
        }
    }

    public void onStart(String str) {
        TtsManager.identityBoolean(true);
        TtsManager.applyAudioFocus(this.owner, true);
    }
}
