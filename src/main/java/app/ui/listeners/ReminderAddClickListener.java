/*
 * Click handler for adding a reminder on the result screen, which does nothing unless reminders
 * are switched on. When they are on, it flags a pending sync, logs the click, creates notification
 * channel 1000 and opens a time picker starting at 8:00.
 */
package app.ui.listeners;

import android.view.View;

import app.config.WorkoutCache;
import app.dialogs.ReminderDialog;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成时-提醒添加点击
 */
public class ReminderAddClickListener implements View.OnClickListener {

    /**
     * Package-visible so that ReminderAddCallback can reach the activity's reminder list.
     */
    final ResultWorkoutActivity activity;

    public ReminderAddClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.switchOn) {
            WorkoutCache.getInstance().pendingSync = true;
            AppUtils.logEvent(activity, activity.TAG, "click-reminder-add");
            String channelId = String.valueOf(1000);
            String channelName = activity.getString(R.string.alert);
            AppUtils.createNotificationChannel(activity, channelId, channelName);

            // Passing this listener to the callback lets it find the activity once a time is
            // picked.
            ReminderDialog dialog = new ReminderDialog(activity, 8, 0, new ReminderAddCallback(this));
            dialog.show();
        }
    }
}
