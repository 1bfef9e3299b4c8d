/*
 * Click handler that forwards a new ReminderSlot with position 4 and the rate_us string id to the
 * adapter's SettingsClickListener. The string id is what differs from the other position-4 rows.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class RateUsClickListener implements View.OnClickListener {

    public final SettingAdapter adapter;
    public RateUsClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot item = new ReminderSlot();
        item.position = 4;
        item.count = R.string.rate_us;
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
