/*
 * Takes the time picked in the add-reminder dialog and appends it to the result screen's reminder
 * list, unless an entry with the same hour and minute already exists. It reaches the activity
 * through the owning ReminderAddClickListener.
 */
package app.ui.listeners;

import app.dialogs.ReminderDialog;
import app.reminder.model.ReminderTime;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成时-提醒时间设定完成
 */
public class ReminderAddCallback implements ReminderDialog.TimeSetListener {

    private final ReminderAddClickListener owner;

    public ReminderAddCallback(ReminderAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // This runs before the duplicate check, so the auto-add setting turns on even when no
        // reminder is added.
        AppUtils.setAutoAddReminder(owner.activity, true);

        boolean exist = false;
        for (int i = 0; i < owner.activity.reminders.size(); i++) {
            ReminderTime reminder = owner.activity.reminders.get(i);
            // A match needs both fields to be equal. Picking 8:00 when 8:00 already exists adds
            // nothing, while 8:30 is added.
            if (reminder.hour == hour && reminder.minute == minute) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            owner.activity.reminders.add(new ReminderTime(AppUtils.nextReminderId(owner.activity), hour, minute));
            // Saving happens after the append, so the stored list includes the new entry; the list
            // view is redrawn afterwards.
            owner.activity.saveReminders();
            owner.activity.refreshReminderList();
        }
    }
}
