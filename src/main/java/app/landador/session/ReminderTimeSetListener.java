/*
 * Receives the time picked in ReminderDialog and stores it in the reminder at the edit listener's
 * index, then saves the list and redraws the views; an index outside the list throws.
 */
package app.landador.session;

import app.dialogs.ReminderDialog;

public class ReminderTimeSetListener implements ReminderDialog.TimeSetListener {
    public final ReminderEditClickListener holder;

    public ReminderTimeSetListener(ReminderEditClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        holder.fragment.reminders.get(holder.index).hour = hour;
        holder.fragment.reminders.get(holder.index).minute = minute;
        holder.fragment.saveReminders();
        holder.fragment.refreshReminderViews();
    }
}
