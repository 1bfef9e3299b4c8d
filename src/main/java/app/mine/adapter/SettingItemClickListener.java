/*
 * Generic click handler that holds a ReminderSlot given at construction. On every click it passes
 * that same instance to the adapter's listener, cast to SettingsClickListener.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;

public class SettingItemClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final ReminderSlot item;
    public SettingItemClickListener(SettingAdapter adapter, ReminderSlot item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
