/*
 * Delete handler bound to one row of the reminder list on the result screen, identified by that
 * row's position.
 */
package app.ui.listeners;

import android.view.View;

import app.alarm.ReminderManager;
import app.config.WorkoutCache;
import app.reminder.model.ReminderTime;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ReminderRemoveListener implements View.OnClickListener {
    public final ResultWorkoutActivity activity;
    /**
     * Index into activity.reminders, fixed when the listener is made; it is used both to find the
     * reminder and to remove it from the list.
     */
    public final int position;

    public ReminderRemoveListener(ResultWorkoutActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removal works only while switchOn is true; when it is false the click is ignored.
        if (activity.switchOn) {
            // Flags the workout cache for a pending sync before anything changes.
            WorkoutCache.getInstance().pendingSync = true;
            ResultWorkoutActivity activity1 = activity;
            AppUtils.logEvent(activity1, activity1.TAG, "click-reminder-remove");
            ReminderManager reminderManager = ReminderManager.getInstance();
            // The reminder's id is read before the list entry is removed, so the scheduled
            // reminder that gets cancelled matches the row that was tapped.
            ReminderTime reminderTime = activity.reminders.get(position);
            reminderManager.removeReminder(activity, reminderTime.id);
            activity.reminders.remove(position);
            // The shortened list is saved first, then the view is refreshed to show it.
            activity.saveReminders();
            activity.refreshReminderList();
        }
    }
}
