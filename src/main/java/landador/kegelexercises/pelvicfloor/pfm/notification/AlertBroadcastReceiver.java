/*
 * Handles reminder broadcasts: the update action reloads reminders and schedules a
 * ShowNotificationTask, and the alert action shows the reminder named by the intent's id when
 * reminders are enabled, logging two analytics events if it was shown. Any other action is
 * ignored, and every exception or Error is printed and swallowed.
 */
package landador.kegelexercises.pelvicfloor.pfm.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.alarm.NotificationHelper;
import app.alarm.ReminderManager2;
import app.alarm.ShowNotificationTask;
import app.config.WorkoutCache;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class AlertBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			try {
				String action = intent.getAction();
				if (action.equals(context.getString(R.string.action_updatedata))) {
					ReminderManager2.getInstance().loadReminders(context);
					// The Handler posts to the looper of the thread running onReceive, so the task
					// runs about one second after the reload.
					new Handler().postDelayed(new ShowNotificationTask(this, context), 1000);
					return;
				}
				if (!action.equals(context.getString(R.string.action_alert_notification))) {
					return;
				}
				int notificationId = 0;
				try {
					// If reading the extra fails, the id stays 0; when the message names
					// NotificationBundelModel, the reminders are reloaded before continuing.
					notificationId = intent.getIntExtra("id", 0);
				} catch (Exception e) {
					e.printStackTrace();
					if (String.valueOf(e.getMessage()).contains("NotificationBundelModel")) {
						ReminderManager2.getInstance().loadReminders(context);
					}
				}
				if (WorkoutCache.getInstance().remindersEnabled && new NotificationHelper()
						.showReminderIfDue(context,
								notificationId)) {
					AppUtils.logEvent(context, "通知", "弹出方式-总计");
					AppUtils.logEvent(context, "通知", "弹出方式-Alarm");
				}
			} catch (NullPointerException e2) {
				e2.printStackTrace();
			} catch (Exception e3) {
				e3.printStackTrace();
			}
		} catch (Error e4) {
			e4.printStackTrace();
		}
	}
}
