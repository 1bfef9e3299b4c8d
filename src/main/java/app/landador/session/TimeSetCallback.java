/*
 * Receives the time picked in the reminder dialog and adds it to the result screen's reminder
 * list, then saves the list and refreshes the reminder views.
 */
package app.landador.session;

import app.dialogs.ReminderDialog;
import app.reminder.model.ReminderTime;
import app.util.AppUtils;

public class TimeSetCallback implements ReminderDialog.TimeSetListener {
    public final AddReminderClickListener owner;

    public TimeSetCallback(AddReminderClickListener addReminderClickListener) {
        this.owner = addReminderClickListener;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // The auto-add setting is switched on for every picked time, even one that turns out to be
        // a duplicate.
        AppUtils.setAutoAddReminder(this.owner.screen.activity, true);
        // Only add the reminder if none exists yet at the chosen time
        boolean exists = false;
        for (int i = 0; i < this.owner.screen.reminders.size(); i++) {
            ReminderTime rm = this.owner.screen.reminders.get(i);
            if (rm.hour == hour && rm.minute == minute) {
                exists = true;
            }
        }
        // Example: picking 8:00 when an 8:00 reminder already exists leaves the list, storage and
        // views untouched.
        if (!exists) {
            this.owner.screen.reminders.add(new ReminderTime(AppUtils.nextReminderId(this.owner.screen.activity), hour, minute));
            this.owner.screen.saveReminders();
            this.owner.screen.refreshReminderViews();
        }
    }
}
