/*
 * Click handler for one reminder row on the result screen. When reminders are switched on, it
 * flags a pending sync, logs the click and opens a time picker preset to that row's time.
 */
package app.ui.listeners;

import android.view.View;

import app.config.WorkoutCache;
import app.dialogs.ReminderDialog;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成-编辑提醒时间
 */
public class ReminderEditClickListener implements View.OnClickListener {

    final ResultWorkoutActivity activity;
    /**
     * Preset time for the dialog, captured when the listener was built; it is not updated after an
     * edit.
     */
    private final int hour;
    private final int minute;
    /**
     * Position of the row in activity.reminders. Like activity, it is package-visible so that
     * ReminderEditCallback can update that entry.
     */
    final int index;

    public ReminderEditClickListener(ResultWorkoutActivity activity, int hour, int minute, int index) {
        this.activity = activity;
        this.hour = hour;
        this.minute = minute;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (activity.switchOn) {
            WorkoutCache.getInstance().pendingSync = true;
            AppUtils.logEvent(activity, activity.TAG, "click-reminder-edit");
            ReminderDialog dialog = new ReminderDialog(activity, hour, minute, new ReminderEditCallback(this));
            dialog.show();
        }
    }
}
