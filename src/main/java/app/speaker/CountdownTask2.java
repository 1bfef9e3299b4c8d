/*
 * Runs on a worker thread started by SpeakerHelper.startCountdown and queues the spoken preview of
 * the current action: the next-up prefix, the action's time, a seconds word for stretch actions,
 * then the exercise name. Alternating actions also get half the time and the each-side phrase.
 * Nothing is queued when the speaker is muted, and any exception is printed and swallowed.
 */
package app.speaker;

import android.content.Context;

import app.tts.TtsManager2;

public class CountdownTask2 implements Runnable {
    public final SpeakerHelper speaker;
    public final Context context;
    /**
     * startCountdown passes its isLong argument here and its isEven argument to repeating, so the
     * order differs from that method's parameters.
     */
    public final boolean announceEnabled;
    public final boolean repeating;

    public CountdownTask2(SpeakerHelper speaker, Context context, boolean announceEnabled, boolean repeating) {
        this.speaker = speaker;
        this.context = context;
        this.announceEnabled = announceEnabled;
        this.repeating = repeating;
    }

    @Override
    public void run() {
        try {
            if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.context)) {
                CountdownListener listener = new CountdownListener(this);
                // Set before queuing; CountdownListener, attached only to the name and each-side
                // utterances, clears it when they finish.
                this.speaker.speaking = true;
                TtsManager2.ManagerHolder.instance.speak(this.context, this.speaker.normalize(this.speaker.getNextText(this.context)), false);
                TtsManager2.ManagerHolder.instance.speak(this.context, this.speaker.normalize(this.speaker.settings.getCurrentAction().time + ""), false);
                if (this.speaker.settings.isStretch()) {
                    TtsManager2.ManagerHolder.instance.speak(this.context, this.speaker.normalize(this.speaker.getSecondsText(this.context)), false);
                }
                TtsManager2.ManagerHolder.instance.speakWithCallback(this.context, this.speaker.normalize(this.speaker.settings.getProcessDetail().name), false, listener);
                if (this.speaker.settings.getProcessDetail().alternation) {
                    // Integer division halves the time per side: 30 gives "15", and 31 also gives
                    // "15".
                    TtsManager2.ManagerHolder.instance.speak(this.context, this.speaker.normalize((this.speaker.settings.getCurrentAction().time / 2) + ""), false);
                    TtsManager2.ManagerHolder.instance.speakWithCallback(this.context, this.speaker.normalize(this.speaker.getEachSideText(this.context)), false, listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
