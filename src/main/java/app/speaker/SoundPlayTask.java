/*
 * Runs on the handler thread after speakDelayed's delay and queues its text through speakText.
 */
package app.speaker;

import android.content.Context;

import app.tts.IgnoreCaseString;
import app.tts.TtsManager2;

public class SoundPlayTask implements Runnable {
    public final SpeakerHelper speaker;
    public final Context context;
    public final String text;
    public final boolean repeating;

    public SoundPlayTask(SpeakerHelper speaker, Context context, String text, boolean repeating) {
        this.speaker = speaker;
        this.context = context;
        this.text = text;
        this.repeating = repeating;
    }

    @Override
    public void run() {
        // There is no mute check here, unlike the other tasks. The text goes wrapped rather than
        // lowercased, while SoundDoneListener compares against its lowercased form.
        this.speaker.speaking = true;
        TtsManager2.ManagerHolder.instance.speakText(this.context, new IgnoreCaseString(this.text), this.repeating, new SoundDoneListener(this), true);
    }
}
