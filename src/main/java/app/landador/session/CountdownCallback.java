/*
 * Handles quitting from the workout dialog by setting the fragment's started flag to false,
 * dropping any queued countdown tick and posting a fresh one at once.
 */
package app.landador.session;

import app.dialogs.QuitWorkoutDialog;

public class CountdownCallback implements QuitWorkoutDialog.QuitListener {
    public final DoLandadorFragment workoutFragment;

    public CountdownCallback(DoLandadorFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void onQuit() {
        this.workoutFragment.started = false;
        this.workoutFragment.timerHandler.removeMessages(0);
        this.workoutFragment.timerHandler.sendEmptyMessage(0);
    }
}
