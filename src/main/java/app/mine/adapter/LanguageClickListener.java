/*
 * Click handler that forwards a new ReminderSlot with position 3 and the change_language_title
 * string id to the adapter's SettingsClickListener. Other position-3 rows differ only in the
 * string id.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class LanguageClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public LanguageClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot item = new ReminderSlot();
        item.position = 3;
        item.count = R.string.change_language_title;
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
