/*
 * Handles the cancel button of ReminderDialog: logs "click-cancle" and dismisses without calling
 * TimeSetListener, so the caller never receives the changes made on the wheels.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class ReminderCancelClickListener implements View.OnClickListener
{
    public final ReminderDialog dialog;

    public ReminderCancelClickListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logEvent(ReminderDialog.getActivity(this.dialog), "ReminderDialog", "click-cancle");
        ReminderDialog.getDialog(this.dialog).dismiss();
    }
}
