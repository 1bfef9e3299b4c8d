/*
 * Confirms ReminderDialog: logs "click-done-" plus the chosen hour, passes the stored 24-hour hour
 * and minute to TimeSetListener, then dismisses the dialog.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class ReminderDoneClickListener implements View.OnClickListener
{
    public final ReminderDialog dialog;

    public ReminderDoneClickListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        // For example, 3 PM picked in 12-hour mode is logged as "click-done-15".
        AppUtils.logEvent(ReminderDialog.getActivity(this.dialog), "ReminderDialog", new StringBuilder("click-done-").append(ReminderDialog.getHour(this.dialog)).toString());
        ReminderDialog.getListener(this.dialog).onTimeSet(ReminderDialog.getHour(this.dialog), ReminderDialog.getMinute(this.dialog));
        ReminderDialog.getDialog(this.dialog).dismiss();
    }
}
