/*
 * Worker-thread job that, unless the speaker is muted, sets speaking and queues the lowercased,
 * localized ready-to-go prompt. ReadyListener clears the flag when the prompt finishes; exceptions
 * are printed and swallowed.
 */
package app.speaker;

import android.content.Context;

import app.core.ResourceIds2;
import app.tts.TtsManager2;

public class ReadyTask implements Runnable {
    public final ReadySpeaker speaker;
    public final Context context;

    public ReadyTask(ReadySpeaker speaker, Context context) {
        this.speaker = speaker;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.context)) {
                String text = this.context.getString(ResourceIds2.wp_ready_to_go);
                this.speaker.speaking = true;
                // The listener receives the raw string and normalizes it again, so both sides are
                // compared lowercased.
                TtsManager2.ManagerHolder.instance.speakWithCallback(this.context, this.speaker.normalize(text), true, new ReadyListener(this, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
