/*
 * Limits how many tasks run at once and keys them by params id. getOrCreate returns the running
 * task for an id or creates a WorkoutDownloadTask, which runs at once if there is room and
 * otherwise waits in the queue; CacheTaskListener later moves queued tasks into items as running
 * ones finish.
 */
package app.workout.cache2;

import android.content.Context;

import app.progress.host.WorkoutDownloadTask;
import app.progress.host.WorkoutTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class WorkoutCache<T extends WorkoutTask, M extends WorkoutTask.TaskParams> {

    public int maxSize;
    public Map<Integer, T> items = new ConcurrentHashMap<>();
    /**
     * Waiting tasks in arrival order; the listener always takes the one at index 0.
     */
    public List<T> queue = new CopyOnWriteArrayList<>();

    public WorkoutCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized T getOrCreate(Context context, M params) {

        T obj;
        if (items.containsKey(params.getId())) {
            obj = items.get(params.getId());
        } else {
            CacheTaskListener callback = new CacheTaskListener(this);
            obj = (T) new WorkoutDownloadTask(context, (WorkoutDownloadTask.DownloadConfig) params, callback);

            synchronized (WorkoutCache.class) {
                try {
                    if (items.size() <= maxSize) {
                        items.put(params.getId(), obj);
                        obj.execute();
                    } else {
                        queue.add(obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return obj;
    }

}
