/*
 * Quit-dialog listener whose onQuit sets the ReadyFragment's exiting state back to false, undoing
 * the true set when the dialog opened.
 */
package app.workout.fragment2;

import app.dialogs.QuitWorkoutDialog;

public class ReadyQuitCancelListener implements QuitWorkoutDialog.QuitListener {
    public final ReadyFragment fragment;

    public ReadyQuitCancelListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuit() {
        ReadyFragment.setQuitDialogState(fragment, false);
    }
}
