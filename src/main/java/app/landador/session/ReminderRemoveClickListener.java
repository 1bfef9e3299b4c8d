/*
 * Deletes one reminder from a ResultFragment. It cancels the reminder through ReminderManager by
 * its id, drops it from the fragment's list, saves the list and rebuilds the reminder views.
 */
package app.landador.session;

import android.view.View;

import app.alarm.ReminderManager;
import app.config.WorkoutCache;
import app.ui.BasePrivateFragment;
import app.util.AppUtils;

public class ReminderRemoveClickListener implements View.OnClickListener {
    public final ResultFragment fragment;
    public final int index;

    public ReminderRemoveClickListener(ResultFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Ignored while reminders are disabled.
        if (!fragment.reminderEnabled) {
            return;
        }

        WorkoutCache.getInstance().pendingSync = true;
        AppUtils.logEvent(this.fragment.activity, BasePrivateFragment.logTag, "click-reminder-remove");

        // The id must be read before the removal below drops the entry; index is an int, so
        // List.remove deletes by position, not by value.
        ReminderManager.getInstance().removeReminder(this.fragment.activity, this.fragment.reminders.get(index).id);
        this.fragment.reminders.remove(index);
        this.fragment.saveReminders();
        this.fragment.refreshReminderViews();
    }
}
