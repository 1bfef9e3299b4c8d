/*
 * Click handler that forwards a new ReminderSlot with position 3 and the gender string id to the
 * adapter's SettingsClickListener. The language, theme and reset rows also use position 3.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class GenderClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public GenderClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot item = new ReminderSlot();
        item.position = 3;
        item.count = R.string.gender;
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
