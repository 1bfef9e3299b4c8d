/*
 * A Runnable that calls release() on its WorkoutLoader and also holds a WorkoutVo.
 */
package app.progress.host;

import com.cylalor.alrotor.vo.WorkoutVo;

public class WorkoutRunnable implements Runnable {
    public final WorkoutLoader owner;
    public final WorkoutVo workout;

    public WorkoutRunnable(WorkoutLoader workoutLoader, WorkoutVo workoutVo) {
        this.owner = workoutLoader;
        this.workout = workoutVo;
    }

    @Override
    public void run() {
        this.owner.release();
    }
}
