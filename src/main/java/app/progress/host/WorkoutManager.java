/*
 * Lazily holds a bounded cache of download tasks and hands each caller a ProgressDispatcher over
 * the task for the requested workout, reusing a task already held under that id.
 */
package app.progress.host;

import android.content.Context;

import app.workout.cache2.LimitedWorkoutCache;
import app.progress.dispatch.ProgressDispatcher;

public class WorkoutManager {

    public static WorkoutManager instance;

    public LimitedWorkoutCache cache;

    public synchronized ProgressDispatcher loadCached(Context context, int workoutId, int dayIndex,
                                                      boolean wideImage) {
        if (cache == null) {
            cache = new LimitedWorkoutCache(5);
        }
        WorkoutDownloadTask work = cache.getOrCreateWorkout(
                context.getApplicationContext(), workoutId, dayIndex, wideImage);
        return new ProgressDispatcher(work);
    }
}
