/*
 * Handles the exit click in the quit-workout dialog: it clears the dialog's quit flag, tells its
 * quit listener, then dismisses the dialog.
 */
package app.dialogs;

import android.view.View;

public class ExitClickListener implements View.OnClickListener {
    public final QuitWorkoutDialog owner;

    public ExitClickListener(QuitWorkoutDialog _owner) {
        this.owner = _owner;
    }

    @Override
    public void onClick(View v) {
        QuitWorkoutDialog.setShouldQuit(this.owner, false);
        QuitWorkoutDialog.getQuitListener(this.owner).onQuit();
        QuitWorkoutDialog.getDialog(this.owner).dismiss();
    }
}
