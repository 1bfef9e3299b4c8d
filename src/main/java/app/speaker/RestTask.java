/*
 * Worker-thread job that, unless the speaker is muted, sets speaking and queues the lowercased,
 * localized have-a-rest prompt. RestListener clears the flag when the prompt finishes; exceptions
 * are printed and swallowed.
 */
package app.speaker;

import android.content.Context;

import app.core.ResourceIds2;
import app.tts.TtsManager2;

public class RestTask implements Runnable {
    public final RestSpeaker speaker;
    public final Context context;

    public RestTask(RestSpeaker speaker, Context context) {
        this.speaker = speaker;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.context)) {
                String text = this.context.getString(ResourceIds2.wp_have_a_rest);
                this.speaker.speaking = true;
                // The raw string goes to the listener, which normalizes it before comparing.
                TtsManager2.ManagerHolder.instance.speakWithCallback(this.context, this.speaker.normalize(text), true, new RestListener(this, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
