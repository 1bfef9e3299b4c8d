/*
 * Receives the time from the add-reminder dialog. It turns reminders on and appends a new reminder
 * unless one with the same hour and minute already exists. It then saves the list and rebuilds the
 * settings list.
 */
package app.exercise.ui;

import app.dialogs.ReminderDialog;
import app.reminder.model.ReminderTime;
import app.util.AppUtils;

public class ReminderAddListener implements ReminderDialog.TimeSetListener {

    public final SettingsClickListener owner;

    public ReminderAddListener(SettingsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        AppUtils.setAutoAddReminder(SettingsFragment.getReminderSwitchActivity(owner.owner), true);
        boolean existing = false;
        // Duplicate check: with 8:00 and 21:30 saved, picking 8:00 finds a match, so nothing is
        // added or saved, though reminders stay switched on.
        for (int i = 0; i < SettingsFragment.getReminders(owner.owner).size(); i++) {
            if (SettingsFragment.getReminders(owner.owner).get(i).hour == hour
                    && SettingsFragment.getReminders(owner.owner).get(i).minute == minute) {
                existing = true;
            }
        }
        if (!existing) {
            ReminderTime reminderTime = new ReminderTime(AppUtils.nextReminderId(SettingsFragment.getReminderCreateActivity(owner.owner)), hour, minute);
            SettingsFragment.getReminders(owner.owner).add(reminderTime);
            SettingsFragment.triggerSaveReminders(owner.owner);
            // refresh
            SettingsFragment.setAdapter(owner.owner, null);
            owner.owner.refreshAdapter();
        }
    }
}
