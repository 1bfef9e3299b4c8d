/*
 * Click handler for the add-reminder row. While adapter.highlighted is true, the flag that
 * ReminderToggleClickListener flips, it forwards a ReminderSlot with position 1 and the
 * add_reminder string id to the adapter's listener; otherwise it does nothing.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class AddReminderClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public AddReminderClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.highlighted) {
            ReminderSlot item = new ReminderSlot();
            item.position = 1;
            item.count = R.string.add_reminder;
            ((SettingsClickListener) adapter.listener).onItemClick(item);
        }
    }
}
