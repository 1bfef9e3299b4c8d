/*
 * Reacts to the AM/PM wheel of ReminderDialog in 12-hour mode by storing the new half, then
 * recomputing the 24-hour hour from the hour wheel's current position.
 */
package app.dialogs;

import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;
import app.widget.loop.OnSelectListener;

public class AmPmSelectListener implements OnSelectListener
{
    public final ReminderDialog dialog;
    public final LoopView hourWheel;

    public AmPmSelectListener(ReminderDialog dialog, LoopView hourWheel)
    {
        this.dialog = dialog;
        this.hourWheel = hourWheel;
    }

    @Override
    public void onItemSelected(int index)
    {
        ReminderDialog.setPm(this.dialog, index);
        if (ReminderDialog.getPm(this.dialog) == 0) {
            ReminderDialog.setHour(this.dialog, this.hourWheel.getSelectedItem());
        } else {
            // Position 0 of the hour wheel shows "12", so 12 AM gives 0 and 12 PM gives 12;
            // position 3 with PM gives 15.
            ReminderDialog.setHour(this.dialog, this.hourWheel.getSelectedItem() + 12);
        }
    }
}
