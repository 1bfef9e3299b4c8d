/*
 * Speaker for the get-ready phase. Its onTick repeats SpeakerHelper's default countdown logic, and
 * onReady speaks the ready prompt on a new thread through ReadyTask.
 */
package app.speaker;

import android.content.Context;

import app.core.workout.WorkoutCoach;
import app.tts.TtsManager2;

public class ReadySpeaker extends SpeakerHelper {
    public ReadySpeaker(WorkoutCoach settings) {
        super(settings);
    }

    @Override
    public void onTick(Context context, int tick, int total, boolean isPaused, boolean hasVideo, boolean isAuto) {
        // The preview fires one tick after the start. For total 20, that is tick 19, with
        // repeating on because 20 >= 15.
        if (tick == total - 1) {
            startCountdown(context, total >= 15, true);
        }
        // Ticks 3, 2 and 1 are spoken, and tick 1 gets sound 2. Tick 0 gets neither speech nor
        // sound.
        if (tick <= 3 && tick > 0) {
            if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                TtsManager2.ManagerHolder.instance.speak(context, normalize(tick + ""), false);
            }
            if (tick == 1) {
                onOtherSound(context, 2);
            } else {
                onOtherSound(context, 1);
            }
        }
        if (tick > 3) {
            onOtherSound(context, 0);
        }
    }

    @Override
    public void onReady(Context context) {
        new Thread(new ReadyTask(this, context)).start();
    }
}
