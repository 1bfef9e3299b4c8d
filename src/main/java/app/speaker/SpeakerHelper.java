/*
 * Base speaker holding the state that the speech callbacks in this package share: the speaking
 * flag, a Handler for delayed speech and the WorkoutCoach settings. Subclasses override the tick
 * hooks, most of which are empty here, while onTick supplies the default countdown. startCountdown
 * launches CountdownTask2 on a new thread, speakDelayed posts SoundPlayTask to the handler, and
 * normalize lowercases text so queued strings and completion results compare equal.
 */
package app.speaker;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import app.core.ResourceIds2;
import app.core.workout.WorkoutCoach;
import app.tts.TtsManager2;

public class SpeakerHelper {
    /**
     * Set true before an utterance is queued and cleared by the matching listener.
     * PaceSpeaker.onTickCounted skips counts while it is true.
     */
    public boolean speaking;
    /**
     * A no-argument Handler binds to the constructing thread's Looper, so the speaker must be
     * built on a thread that has one.
     */
    public Handler handler = new Handler();
    public WorkoutCoach settings;

    public interface TickListener {
    }

    public interface FinishListener {
        void onFinished();
    }

    public SpeakerHelper(WorkoutCoach settings) {
        this.settings = settings;
    }

    public void onStart(Context context, boolean haData) {
    }

    public void onReady(Context context) {
    }

    public void onTick(Context context, int tick, int total, boolean isPaused, boolean hasVideo, boolean isAuto) {
        // For total 20, the preview starts at tick 19 with announcing on and repeating on (20 >=
        // 15).
        if (tick == total - 1) {
            startCountdown(context, total >= 15, true);
        }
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

    public void onTickView(Context context, int tick, int total, boolean isPaused, TextView textView) {
    }

    public void onTickAlt(Context context, int tick, int total, boolean isPaused, boolean hasVideo, boolean isAuto) {
    }

    public void onTickListener(Context context, int tick, boolean isReverse, boolean isPaused, boolean hasVideo, TickListener listener) {
    }

    public void onTickSimple(Context context, int tick, boolean isPaused, boolean hasVideo) {
    }

    public void onTickWithCallback(Context context, int tick, FinishListener listener) {
    }

    public void startCountdown(Context context, boolean isEven, boolean isLong) {
        // isLong becomes the task's announceEnabled and isEven becomes its repeating.
        new Thread(new CountdownTask2(this, context, isLong, isEven)).start();
    }

    public String getNextText(Context context) {
        return context.getString(ResourceIds2.wp_the_next);
    }

    public String getSecondsText(Context context) {
        return context.getString(ResourceIds2.wp_seconds);
    }

    public String getStartText(Context context) {
        return context.getString(ResourceIds2.wp_start);
    }

    public String getEachSideText(Context context) {
        return context.getString(ResourceIds2.wp_each_side);
    }

    public void speakStart(Context context) {
        TtsManager2.ManagerHolder.instance.speak(context, normalize(getStartText(context)), true);
    }

    public void speakDelayed(Context context, String text, boolean repeating, long delay) {
        // Null or empty text is ignored. The delay is in milliseconds, and repeating is forwarded
        // to speakText.
        if (!TextUtils.isEmpty(text)) {
            try {
                this.handler.postDelayed(new SoundPlayTask(this, context, text, repeating), delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onOtherSound(Context context, int type) {
        // Within this package, callers pass 0 for ordinary ticks, 1 for final-count ticks, 2 for
        // the last tick and 3 at half time. The base only logs.
        Log.d("SpeakerHelper", "onPlayOtherSound: " + type);
    }

    public String normalize(String text) {
        // Null becomes an empty string, so listeners never compare against null. Lowercasing uses
        // the default locale.
        if (text != null) {
            return text.toLowerCase();
        }
        return "";
    }
}
