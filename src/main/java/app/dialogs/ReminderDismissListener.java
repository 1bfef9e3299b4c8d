/*
 * Clears BaseActivity's ready flag whenever ReminderDialog's AlertDialog closes, whether through
 * done, cancel, an outside tap or any other dismissal.
 */
package app.dialogs;

import android.content.DialogInterface;

public class ReminderDismissListener implements DialogInterface.OnDismissListener
{
    public final ReminderDialog dialog;

    public ReminderDismissListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        ReminderDialog.getActivity(this.dialog).ready = false;
    }
}
