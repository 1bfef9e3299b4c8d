/*
 * Runs on every dismissal of QuitWorkoutDialog's AlertDialog and calls the quit listener only
 * while shouldQuit is true, so a snooze, which clears the flag first, skips the quit.
 */
package app.dialogs;

import android.content.DialogInterface;

public class QuitDismissListener implements DialogInterface.OnDismissListener
{
    public final QuitWorkoutDialog dialog;

    public QuitDismissListener(QuitWorkoutDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if (QuitWorkoutDialog.isShouldQuit(this.dialog))
        {
            QuitWorkoutDialog.getQuitListener(this.dialog).onQuit();
        }
    }
}
