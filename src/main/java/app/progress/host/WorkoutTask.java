/*
 * Base for background workout tasks: holds the context and params, lets subclasses narrow the
 * params type, and leaves execute abstract; TaskParams supplies the id that caches key tasks by.
 */
package app.progress.host;

import android.content.Context;

import app.progress.dispatch.ProgressSource;

public abstract class WorkoutTask implements ProgressSource {

    public Context context;
    public TaskParams params;

    public WorkoutTask(Context context, TaskParams params) {
        this.context = context;
        this.params = params;
    }

    public TaskParams getParams() {
        return params;
    }

    public abstract void execute();

    public static abstract class TaskParams {
        public abstract int getId();
    }

    public interface TaskCallback {

    }
}
