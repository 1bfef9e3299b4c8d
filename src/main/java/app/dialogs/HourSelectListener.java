/*
 * In 24-hour mode the hour wheel lists 00 to 23 in order, so the selected position is stored
 * directly as the hour.
 */
package app.dialogs;

import app.widget.loop.OnSelectListener;

public class HourSelectListener implements OnSelectListener
{
    public final ReminderDialog dialog;

    public HourSelectListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index)
    {
        ReminderDialog.setHour(this.dialog, index);
    }
}
