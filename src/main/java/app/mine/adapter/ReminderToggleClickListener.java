/*
 * Click handler that flips adapter.highlighted, logs the new value, stores it with
 * AppUtils.setReminderOn and reloads reminders through ReminderManager2. It then calls
 * notifyDataSetChanged so the rows rebind with the new flag.
 */
package app.mine.adapter;

import android.view.View;

import app.alarm.ReminderManager2;
import app.util.AppUtils;

public class ReminderToggleClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public ReminderToggleClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.highlighted = !adapter.highlighted;
        AppUtils.logEvent(adapter.activity, "SettingAdapter", "click-reminder-" + adapter.highlighted);
        AppUtils.setReminderOn(adapter.activity, adapter.highlighted);
        ReminderManager2.getInstance().loadReminders(adapter.activity);

        adapter.notifyDataSetChanged();
    }
}
