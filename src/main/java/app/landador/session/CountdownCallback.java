package app.landador.session;

import app.dialogs.QuitWorkoutDialog;

public class CountdownCallback implements QuitWorkoutDialog.QuitListener {
    public final WorkoutFragment workoutFragment;

    public CountdownCallback(WorkoutFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void onQuit() {
        // Clears the started flag first, because CountdownHandler ticks only while that flag is
        // false.
        WorkoutFragment.setStarted(this.workoutFragment, false);
        WorkoutFragment.getTimerHandler(this.workoutFragment).sendEmptyMessage(0);
    }
}
