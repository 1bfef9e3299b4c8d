/*
 * The minute wheel lists 00 to 59 in order, so the selected position is stored unchanged as
 * ReminderDialog's minute.
 */
package app.dialogs;

import app.widget.loop.OnSelectListener;

public class MinuteSelectListener implements OnSelectListener
{
    public final ReminderDialog dialog;

    public MinuteSelectListener(ReminderDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int index)
    {
        ReminderDialog.setMinute(this.dialog, index);
    }
}
