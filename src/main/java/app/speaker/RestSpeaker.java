/*
 * Speaker for rest periods. onStart speaks the rest prompt on a new thread through RestTask, and
 * onTickAlt delegates to the inherited onTick, so rest ticks get the same preview, 3-2-1 counts
 * and sounds.
 */
package app.speaker;

import android.content.Context;

import app.core.workout.WorkoutCoach;

public class RestSpeaker extends SpeakerHelper {
    public RestSpeaker(WorkoutCoach settings) {
        super(settings);
    }

    @Override
    public void onTickAlt(Context context, int tick, int total, boolean isPaused, boolean hasVideo, boolean isAuto) {
        onTick(context, tick, total, isPaused, hasVideo, isAuto);
    }

    @Override
    public void onStart(Context context, boolean preWorkout) {
        new Thread(new RestTask(this, context)).start();
    }
}
