/*
 * Applies a time chosen in the edit dialog to one stored reminder, then saves and rebuilds the
 * settings list.
 */
package app.exercise.ui;

import app.dialogs.ReminderDialog;

public class ReminderEditListener implements ReminderDialog.TimeSetListener {
    public final SettingsClickListener owner;

    /**
     * One-based index into the reminder list, taken unchanged from the click payload; 1 edits the
     * first reminder.
     */
    public final int position;

    public ReminderEditListener(SettingsClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        SettingsFragment.getReminders(owner.owner).get(position - 1).hour = hour;
        SettingsFragment.getReminders(owner.owner).get(position - 1).minute = minute;
        SettingsFragment.triggerSaveReminders(owner.owner);
        // refresh
        SettingsFragment.setAdapter(owner.owner, null);
        owner.owner.refreshAdapter();
    }
}
