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
        // Auto-add is set on every confirmed time, even when the time turns out to be a duplicate.
        AppUtils.setAutoAddReminder(ResultFragment.getHostActivity(this.owner.screen), true);
        // Only add the reminder if none exists yet at the chosen time
        boolean exists = false;
        // A match needs both hour and minute; the same hour with another minute is still added.
        for (int i = 0; i < ResultFragment.getReminders(this.owner.screen).size(); i++) {
            ReminderTime rm = ResultFragment.getReminders(this.owner.screen).get(i);
            if (rm.hour == hour && rm.minute == minute) {
                exists = true;
            }
        }
        if (!exists) {
            // A new reminder gets a fresh id and is saved before the views refresh.
            ResultFragment.getReminders(this.owner.screen).add(new ReminderTime(AppUtils.nextReminderId(ResultFragment.getOwnerActivity(this.owner.screen)), hour, minute));
            ResultFragment.callSaveReminders(this.owner.screen);
            ResultFragment.callRefreshReminderViews(this.owner.screen);
        }
    }
}
