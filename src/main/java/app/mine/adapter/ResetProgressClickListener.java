/*
 * Click handler that forwards a new ReminderSlot with position 3 and the reset_progress string id
 * to the adapter's listener. That listener must be a SettingsClickListener, or the cast throws.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class ResetProgressClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public ResetProgressClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot resetItem = new ReminderSlot();
        resetItem.position = 3;
        resetItem.count = R.string.reset_progress;
        ((SettingsClickListener) adapter.listener).onItemClick(resetItem);
    }
}
