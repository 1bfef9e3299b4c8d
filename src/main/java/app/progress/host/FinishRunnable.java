/*
 * Calls release() on its WorkoutLoader when run, as a Runnable that can be posted to a handler.
 */
package app.progress.host;

public class FinishRunnable implements Runnable {
    public final WorkoutLoader owner;
    public final String message;

    public FinishRunnable(WorkoutLoader workoutLoader, String message) {
        this.owner = workoutLoader;
        this.message = message;
    }

    @Override
    public void run() {
        this.owner.release();
    }
}
