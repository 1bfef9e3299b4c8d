/*
 * Handles a tap on the v_space area around ReminderDialog's content: logs "click-cancle-outside"
 * and dismisses without reporting a time, just as cancel does.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class ReminderOutsideClickListener implements View.OnClickListener
{
    public final ReminderDialog dialog;

    public ReminderOutsideClickListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logEvent(ReminderDialog.getActivity(this.dialog), "ReminderDialog", "click-cancle-outside");
        ReminderDialog.getDialog(this.dialog).dismiss();
    }
}
