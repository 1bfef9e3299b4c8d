/*
 * Chooses spoken cues for each tick value: time announcements at round values, a cheer at the
 * quarter mark, a halfway line, an almost-there line seven before total, and a spoken count in the
 * last five. Each cue is skipped while the speaker is muted. Before each tracked utterance the
 * inherited speaking flag is set, and the matching callback clears it when TTS reports that exact
 * text. The final count and the other sounds play only while speaking is false.
 */
package app.speaker;

import android.content.Context;
import android.widget.TextView;

import app.core.Flags;
import app.core.ResourceIds2;
import app.core.workout.WorkoutCoach;
import app.tts.TtsManager2;
import alrotor.util.WorkoutUtils;

public class VoiceTips extends SpeakerHelper {

    public VoiceTips(WorkoutCoach coach) {
        super(coach);
    }

    @Override
    public void onTickView(Context context, int remaining, int total, boolean countUp, TextView textView) {


        // 第10，20，30...秒数时报读时间
        if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context) && (remaining < 60 && remaining % 10 == 0 ||
                remaining < 3600 && remaining % 60 == 0 ||
                remaining % 3600 == 0) && remaining != total / 2 && remaining != total) {
            // Reached when remaining is a multiple of 10 below 60, of 60 below 3600, or of 3600,
            // but not total/2 or total; with total 120, the values 0, 10, 20, 30, 40 and 50 are
            // spoken, while 60 and 120 are left to the halfway and end handling.
            String stringTime = WorkoutUtils.formatDuration(context, (long) remaining);
            this.speaking = true;
            TtsManager2.ManagerHolder.instance.speakWithCallback(context, this.normalize(stringTime), true, new CountSpeakCallback(this, stringTime));
        }

        // 第25%时说话
        if (remaining == total / 4) {
            // total/4 uses integer division, so total 30 fires at 7; totals under 30, or countUp
            // false, get no cheer.
            if (total >= 30 && countUp && !TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                this.speaking = true;
                // When Flags.enabled, the cue text is also appended on a new line of textView.
                if (Flags.enabled) {
                    textView.setText(textView.getText() + "\n" + this.getCheerText(context));
                }

                TtsManager2.ManagerHolder.instance.speakWithCallback(context, this.normalize(this.getCheerText(context)), false, new CheerSpeakCallback(this, context));
            }
        }

        // 第50%时说话
        if (remaining == total / 2) {
            // Integer division again, e.g. total 25 fires at 12; totals under 20 are skipped.
            if (total >= 20 && countUp && !TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                this.speaking = true;
                if (Flags.enabled) {
                    textView.setText(textView.getText() + "\n" + this.getHalfwayText(context));
                }

                TtsManager2.ManagerHolder.instance.speakWithCallback(context, this.normalize(this.getHalfwayText(context)), false, new HalfwaySpeakCallback(this, context));
                this.onOtherSound(context, 3);
            }
        }

        // 最后7秒提示 almost there
        if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context) && remaining == total - 7) {
            // Fires when remaining equals total - 7, and can share a tick with a time
            // announcement, e.g. total 67 at remaining 60.
            this.speaking = true;
            String hurryText = context.getString(ResourceIds2.wp_challenge_almost_there);
            if (Flags.enabled) {
                textView.setText(textView.getText() + "\n" + hurryText);
            }

            TtsManager2.ManagerHolder.instance.speakWithCallback(context, this.normalize(hurryText), true, new AlmostThereSpeakCallback(this, hurryText));
        }


        // 倒数5秒
        if (!this.speaking && remaining >= total - 5 && remaining <= total) {
            // In the last five values the number total - remaining is spoken, e.g. remaining 27 of
            // 30 says 3; remaining equal to total plays sound 2 instead.
            if (remaining != total) {
                // 最后读倒计时数字
                if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                    TtsManager2.ManagerHolder.instance.speak(context, this.normalize("" + (total - remaining)), false);
                }

                this.onOtherSound(context, 1);
            } else {
                // 倒数结束
                this.onOtherSound(context, 2);
            }
        } else if (!this.speaking) {
            // Outside that window, a tick with nothing being spoken plays sound 0.
            this.onOtherSound(context, 0);
        }
    }

    @Override
    public String getStartText(Context context) {
        return context.getString(ResourceIds2.wp_challenge_go);
    }

    public String getCheerText(Context context) {
        return context.getString(ResourceIds2.wp_challenge_cheer);
    }

    public String getHalfwayText(Context context) {
        return context.getString(ResourceIds2.wp_challenge_half_complte);
    }

    @Override
    public void onTickWithCallback(Context context, int remaining, SpeakerHelper.FinishListener listener) {
        // The inherited handler runs TimeSpeakTask after 20 ms; that task calls listener only when
        // muted or after the duration phrase finishes, never right away.
        handler.postDelayed(new TimeSpeakTask(this, context, remaining, listener), 20L);
    }

}
