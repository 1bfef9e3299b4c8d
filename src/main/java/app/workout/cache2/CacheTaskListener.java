/*
 * Completion hook shared with a WorkoutCache: when a task finishes it frees that id's slot and
 * starts the oldest queued task, all under the WorkoutCache class lock that getOrCreate also
 * takes.
 */
package app.workout.cache2;

import app.progress.host.WorkoutTask;

public class CacheTaskListener implements WorkoutTask.TaskCallback {

    public final WorkoutCache cache;

    public CacheTaskListener(WorkoutCache cache) {
        this.cache = cache;
    }

    public void onTaskFinished(int workoutId) {
        synchronized (WorkoutCache.class) {
            try {
                cache.items.remove(workoutId);

                if (cache.queue.size() > 0) {
                    WorkoutTask task = (WorkoutTask) cache.queue.get(0);
                    if (task != null) {
                        // The task is registered before it runs, so a lookup during execute finds
                        // it.
                        cache.items.put(task.getParams().getId(), task);
                        cache.queue.remove(0);
                        task.execute();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
