/*
 * Click handler that forwards a new ReminderSlot with position 3 and the setting_theme string id
 * to the adapter's SettingsClickListener. It shares position 3 with the gender, language and reset
 * rows.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class ThemeSettingClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public ThemeSettingClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot item = new ReminderSlot();
        item.position = 3;
        item.count = R.string.setting_theme;
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
