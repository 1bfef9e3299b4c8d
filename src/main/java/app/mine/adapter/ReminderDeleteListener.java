/*
 * Click handler for a reminder row's delete icon. It sends the same kind of ReminderSlot as the
 * edit handler, but with the row number negated.
 */
package app.mine.adapter;

import android.view.View;

import app.exercise.ui.SettingsClickListener;
import app.reminder.model.ReminderSlot;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class ReminderDeleteListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final int position;

    public ReminderDeleteListener(SettingAdapter settingAdapter, int i) {
        this.adapter = settingAdapter;
        this.position = i;
    }


    @Override
    public void onClick(View view2) {
        // Rows are numbered from 1 by the adapter, so row 2 sends -2 here while its edit tap sends
        // 2.
        if (this.adapter.highlighted) {
            ReminderSlot reminderSlot = new ReminderSlot();
            // Position 1 and count set_reminders match the edit event, so only the payload sign
            // differs.
            reminderSlot.position = 1;
            reminderSlot.count = R.string.set_reminders;
            // A negative payload marks the reminder at this position for deletion.
            reminderSlot.payload = -this.position;
            ((SettingsClickListener) this.adapter.listener).onItemClick(reminderSlot);
        }
    }
}
