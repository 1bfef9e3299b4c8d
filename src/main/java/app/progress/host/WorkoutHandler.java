/*
 * Calls WorkoutLoader.loadWorkout on the looper it was given when message 0 arrives, and posts the
 * result only when a workout was loaded; a null result sends nothing.
 */
package app.progress.host;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cylalor.alrotor.vo.WorkoutVo;

public class WorkoutHandler extends Handler {
    public final WorkoutLoader owner;

    public WorkoutHandler(WorkoutLoader workoutLoader, Looper looper) {
        super(looper);
        this.owner = workoutLoader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            WorkoutVo vo = this.owner.loadWorkout();
            if (vo != null) {
                this.owner.postResult(vo);
            }
        }
    }
}
