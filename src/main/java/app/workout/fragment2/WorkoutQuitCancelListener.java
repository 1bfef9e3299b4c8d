/*
 * Quit-dialog listener for RestFragment whose onQuit passes false to RestFragment.setRestState for
 * the owning fragment.
 */
package app.workout.fragment2;

import app.dialogs.QuitWorkoutDialog;

/**
 * Listener for quit dialog cancel action.
 */
public class WorkoutQuitCancelListener implements QuitWorkoutDialog.QuitListener {
    public final RestFragment owner;

    public WorkoutQuitCancelListener(RestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onQuit() {
        RestFragment.setRestState(owner, false);
    }
}
