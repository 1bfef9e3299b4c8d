/*
 * Click handler for a reminder row. While reminders are on, it sends the adapter's listener a
 * reminder-section ReminderSlot that carries the row's 1-based number as payload.
 */
package app.mine.adapter;

import android.view.View;

import app.exercise.ui.SettingsClickListener;
import app.reminder.model.ReminderSlot;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class ReminderEditListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final int position;

    public ReminderEditListener(SettingAdapter settingAdapter, int i) {
        this.adapter = settingAdapter;
        this.position = i;
    }


    @Override
    public void onClick(View view) {
        // Taps are ignored while highlighted is false, which is when the row is drawn dimmed.
        if (this.adapter.highlighted) {
            ReminderSlot reminderSlot = new ReminderSlot();
            reminderSlot.position = 1;
            reminderSlot.count = R.string.set_reminders;
            reminderSlot.payload = this.position;
            ((SettingsClickListener) this.adapter.listener).onItemClick(reminderSlot);
        }
    }
}
