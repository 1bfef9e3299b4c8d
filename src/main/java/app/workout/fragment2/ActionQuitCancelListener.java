/*
 * Quit-dialog listener whose onQuit sets the ActionFragment's exiting state back to false, undoing
 * the true set when the dialog opened.
 */
package app.workout.fragment2;

import app.dialogs.QuitWorkoutDialog;

public class ActionQuitCancelListener implements QuitWorkoutDialog.QuitListener {
    public final ActionFragment fragment;

    public ActionQuitCancelListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuit() {
        ActionFragment.setQuitDialogState(fragment, false);
    }
}
