/*
 * Turns a 12-hour wheel position into a 24-hour hour for ReminderDialog and adds 12 while the
 * stored half is PM; position 0 ("12") becomes 0 or 12.
 */
package app.dialogs;

import app.widget.loop.OnSelectListener;

public class HourAmPmSelectListener implements OnSelectListener
{
    public final ReminderDialog dialog;

    public HourAmPmSelectListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index)
    {
        if (ReminderDialog.getPm(this.dialog) == 0) {
            ReminderDialog.setHour(this.dialog, index);
        } else {
            ReminderDialog.setHour(this.dialog, index + 12);
        }
    }
}
