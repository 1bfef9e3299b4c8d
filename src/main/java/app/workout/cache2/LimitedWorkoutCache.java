/*
 * A WorkoutCache of download tasks; getOrCreateWorkout wraps the id, day index and wide-image flag
 * into a DownloadConfig so callers need not build params.
 */
package app.workout.cache2;

import android.content.Context;

import app.progress.host.WorkoutDownloadTask;

public class LimitedWorkoutCache extends WorkoutCache<WorkoutDownloadTask, WorkoutDownloadTask.DownloadConfig> {


    public LimitedWorkoutCache(int maxSize) {
        super(maxSize);
    }

    public synchronized WorkoutDownloadTask getOrCreateWorkout(Context context, int workoutId, int index, boolean wideImage) {
        return getOrCreate(context, new WorkoutDownloadTask.DownloadConfig(workoutId, index, wideImage));
    }

}
