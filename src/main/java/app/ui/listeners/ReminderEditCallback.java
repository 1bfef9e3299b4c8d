/*
 * Writes the time picked in the edit dialog into the reminder at the stored index, changing that
 * entry in place, then saves and redraws the list.
 */
package app.ui.listeners;

import app.dialogs.ReminderDialog;
import app.reminder.model.ReminderTime;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成-提醒编辑完成
 */
public class ReminderEditCallback implements ReminderDialog.TimeSetListener {

    private final ReminderEditClickListener state;

    public ReminderEditCallback(ReminderEditClickListener state) {
        this.state = state;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        // The index comes from the listener built for that row, so it must still point at the same
        // entry when the dialog returns.
        state.activity.reminders.get(state.index).hour = (hour);
        state.activity.reminders.get(state.index).minute = (minute);
        state.activity.saveReminders();
        state.activity.refreshReminderList();
    }
}
