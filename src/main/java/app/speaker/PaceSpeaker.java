/*
 * Drives voice and sound cues for a timed or counted action, tick by tick. onTickSimple handles
 * timed actions with a countdown preview on tick 1, a half-time announcement, next-up text at tick
 * 7 when a video exists, and spoken 3-2-1 counts at the end. onTickListener sends counted ticks to
 * onTickCounted, which advances count every fourth tick, updates the rest fragment's progress and
 * speaks the count unless another utterance is playing.
 */
package app.speaker;

import android.content.Context;

import app.core.ResourceIds2;
import app.core.workout.WorkoutCoach;
import app.tts.TtsManager2;
import app.workout.fragment.ActionFragment;
import app.workout.fragment.RestFinishListener;

public class PaceSpeaker extends SpeakerHelper {
    /**
     * Repetitions counted so far. It is incremented once per four ticks in onTickCounted and is
     * never reset in this class.
     */
    public int count;

    public PaceSpeaker(WorkoutCoach settings) {
        super(settings);
    }

    @Override
    public void onTickWithCallback(Context context, int tick, FinishListener listener) {
        // Finishes immediately: the listener is notified on the calling thread and nothing is
        // spoken.
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void onPaceTick(Context context, int tick, boolean isPaused, boolean hasVideo) {
        // Only on tick 7 while paused with a video; the next text is queued as repeating.
        if (isPaused && hasVideo && tick == 7) {
            speakDelayed(context, this.settings.nextText, true, 0);
        }
    }

    public String getHalfTimeText(Context context) {
        return context.getString(ResourceIds2.wp_v_half_time);
    }

    @Override
    public void onTickSimple(Context context, int tick, boolean isPaused, boolean hasVideo) {
        int action = this.settings.getCurrentAction().time;
        if (tick == 1) {
            startCountdown(context, hasVideo, false);
        }
        // Actions under 30 s get no half-time call. For time 40, it fires on tick 21 (40 / 2 + 1),
        // followed by sound type 3.
        if (tick == (action / 2) + 1 && action >= 30) {
            if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                this.speaking = true;
                TtsManager2.ManagerHolder.instance.speakWithCallback(context, normalize(getHalfTimeText(context)), false, new HalfTimeListener(this, context));
            }
            onOtherSound(context, 3);
        }
        // The preview is skipped for actions shorter than 15 s.
        if (action >= 15 && tick == 7 && hasVideo) {
            speakDelayed(context, this.settings.nextText, false, 0);
        }
        // The last three ticks speak a descending count: for time 30, ticks 28, 29 and 30 say "3",
        // "2" and "1" ((30 - 28) + 1 = 3). The final tick gets sound 2, earlier ticks get 0, and
        // ticks past time get no sound.
        if (tick > action - 3 && tick <= action) {
            if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                TtsManager2.ManagerHolder.instance.speak(context, normalize((action - tick) + 1 + ""), false);
            }
            if (tick == action) {
                onOtherSound(context, 2);
            } else {
                onOtherSound(context, 1);
            }
        } else if (tick <= action) {
            onOtherSound(context, 0);
        }
    }

    @Override
    public String getNextText(Context context) {
        return "";
    }

    @Override
    public void onTickListener(Context context, int tick, boolean isReverse, boolean isPaused, boolean hasVideo, TickListener listener) {
        // Starts the preview with announcing off and repeating set to hasVideo; isReverse selects
        // counted mode.
        if (tick == 1) {
            startCountdown(context, hasVideo, false);
        }
        if (isReverse) {
            onTickCounted(context, tick, isPaused, hasVideo, listener);
        } else {
            onPaceTick(context, tick, isPaused, hasVideo);
        }
    }

    public void onTickCounted(Context context, int tick, boolean isPaused, boolean hasVideo, TickListener listener) {
        int action = this.settings.getCurrentAction().time;
        // Ticks 1, 5 and 9 yield counts 1, 2 and 3, so one repetition takes four ticks.
        if (tick % 4 == 1) {
            this.count++;
            if (listener != null) {
                int count2 = this.count;
                // The cast requires the listener to be a RestFinishListener.
                RestFinishListener restFinishListener = (RestFinishListener) listener;
                ActionFragment restFragment = restFinishListener.restFragment;
                if (restFragment.reverseOrder) {
                    // currentStep is zero-based. For time 10, count 11 (tick 41) stops the timer
                    // and posts the finish action.
                    restFragment.currentStep = count2 - 1;
                    restFragment.updateProgress();
                    if (count2 >= restFinishListener.restFragment.session.getCurrentAction().time + 1) {
                        restFinishListener.restFragment.stopTimer();
                        restFinishListener.restFragment.postFinishAction();
                    }
                }
            }
            // Counts past the action's time are neither sounded nor spoken.
            if (this.count >= action + 1) {
                return;
            }
            // Skipped while another utterance plays, so that count goes unspoken. For time 10,
            // counts 7 to 9 get sound 1, count 10 gets sound 2, and the rest get 0.
            if (!this.speaking) {
                if (this.count == action) {
                    onOtherSound(context, 2);
                } else if (this.count >= action - 3) {
                    onOtherSound(context, 1);
                } else {
                    onOtherSound(context, 0);
                }
                if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(context)) {
                    TtsManager2.ManagerHolder.instance.speak(context, normalize(this.count + ""), true);
                }
            }
        }
        // Queues the next-up text on tick 7 when paused with a video and the time is at least 4.
        if (action >= 4 && tick == 7 && isPaused && hasVideo) {
            speakDelayed(context, this.settings.nextText, false, 0);
        }
    }
}
