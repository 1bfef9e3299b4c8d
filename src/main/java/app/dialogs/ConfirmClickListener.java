/*
 * Handles the continue click in the quit-workout dialog: it clears the dialog's quit flag, tells
 * its snooze listener, then dismisses the dialog.
 */
package app.dialogs;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final QuitWorkoutDialog owner;

    public ConfirmClickListener(QuitWorkoutDialog _owner) {
        this.owner = _owner;
    }

    @Override
    public void onClick(View v) {
        QuitWorkoutDialog.setShouldQuit(this.owner, false);
        QuitWorkoutDialog.getSnoozeListener(this.owner).onSnooze();
        QuitWorkoutDialog.getDialog(this.owner).dismiss();
    }
}
