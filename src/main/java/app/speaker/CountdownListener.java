/*
 * Handles the speech engine's report that an utterance finished during the countdown preview
 * queued by CountdownTask2. It clears the shared speaking flag on SpeakerHelper when the finished
 * text is the exercise name, the each-side phrase or the tip text. When announcing is on and the
 * task is repeating, finishing the announced phrase also schedules the tip text one second later.
 */
package app.speaker;

import android.text.TextUtils;

import app.tts.TtsManager2;
import app.tts.ui.callback.ResultCallback;
import com.zj.lib.guidetips.GuideTips;

import java.util.ArrayList;

public class CountdownListener implements ResultCallback {
    public final CountdownTask2 task;

    public CountdownListener(CountdownTask2 task) {
        this.task = task;
    }

    @Override
    public void onResult(String text) {
        if (text == null) {
            // A null result matches nothing, so it is ignored before any lowercasing.
            return;
        }
        // Lowercasing here matches normalize. With alternation the each-side phrase counts, otherwise
        // the process detail text.
        if (this.task.announceEnabled
                && ((!this.task.speaker.settings.getProcessDetail().alternation
                        && TextUtils.equals(text.toLowerCase(), this.task.speaker.normalize(this.task.speaker.settings.getProcessDetail().name)))
                    || (this.task.speaker.settings.getProcessDetail().alternation
                        && TextUtils.equals(text.toLowerCase(), this.task.speaker.normalize(this.task.speaker.getEachSideText(this.task.context)))))) {
            this.task.speaker.speaking = false;
            if (!this.task.repeating) {
                // When not repeating, this return also skips the two later checks, so only the
                // flag reset above applies.
                return;
            }
            ArrayList<GuideTips> tips = this.task.speaker.settings.tips;
            // A null or empty tip list schedules nothing. For example, with two tips, tipText is
            // spoken once, 1000 ms later, without repeating.
            if (tips != null && tips.size() > 0) {
                this.task.speaker.speakDelayed(this.task.context, this.task.speaker.settings.tipText, false, 1000L);
            }
        }
        if (this.task.speaker.settings.getProcessDetail().alternation) {
            // Unlike the block above, this compares the raw text, so it matches only when the
            // engine reports the string already lowercased.
            if (TextUtils.equals(text, this.task.speaker.normalize(this.task.speaker.getEachSideText(this.task.context)))) {
                this.task.speaker.speaking = false;
            }
        } else {
            if (TextUtils.equals(text, this.task.speaker.normalize(this.task.speaker.settings.getProcessDetail().name))) {
                this.task.speaker.speaking = false;
            }
        }
        // Finishing the tip text ends the chain by queuing a single space with no callback, so
        // nothing further is triggered.
        if (TextUtils.equals(text, this.task.speaker.normalize(this.task.speaker.settings.tipText))) {
            this.task.speaker.speaking = false;
            TtsManager2.ManagerHolder.instance.speakWithCallback(this.task.context, " ", false, null);
        }
    }
}
