/*
 * Schedules a one-shot reminder 30 minutes from now. It works out the trigger time and, when
 * reminders are enabled, registers an exact wake-up alarm aimed at AlertBroadcastReceiver; it then
 * passes the same time to ReminderManager. cancelAlarm rebuilds the same broadcast to remove that
 * alarm and cancels job 1. scheduleInBackground runs cancel then schedule on a new thread through
 * ScheduleAlarmTask.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.notification.AlertBroadcastReceiver;

public class BackInAlarmScheduler {

	public static BackInAlarmScheduler instance;

	/**
	 * Lazily creates the shared instance; synchronized so two threads cannot each create one.
	 */
	public static synchronized BackInAlarmScheduler getInstance() {
		if (instance == null) {
			instance = new BackInAlarmScheduler();
		}
		return instance;
	}

	public final void scheduleBackIn30(Context context) {
		long now = System.currentTimeMillis();

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		// add offset minutes
		calendar.add(Calendar.MINUTE, 30);
		// Example: at 14:05:42 the calendar now reads 14:35:42, while at 23:30:17 it rolls into
		// the next day at 00:00:17.
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// if midnight, set second as 50
		boolean isMidnight = hour == 24 || hour == 0;
		// A trigger that lands on 00:00 is pushed to 00:00:50, so 00:00:17 becomes 00:00:50. Every
		// other time drops its seconds, so 14:35:42 becomes 14:35:00.
		if (isMidnight && minute == 0) {
			calendar.set(Calendar.SECOND, 50);
		} else {
			calendar.set(Calendar.SECOND, 0);
		}
		calendar.set(Calendar.MILLISECOND, 0);
		long triggerTime = calendar.getTimeInMillis();
		AppUtils.logEvent(context, "通知", "安排-总计");
		AppUtils.logEvent(context, "通知", "安排-back in 30");

		// Only the system alarm depends on this flag; the ReminderManager call below runs either
		// way.
		if (WorkoutCache.getInstance().remindersEnabled) {
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);

			Intent alertIntent = new Intent(context,
					AlertBroadcastReceiver.class);
			alertIntent
					.setAction(context.getString(R.string.action_alert_notification));
			// Request code 1, the action and the receiver component identify this PendingIntent,
			// and cancelAlarm builds the same values to find it again.
			int requestId = 1;
			alertIntent.putExtra("id", requestId);
			PendingIntent pending = PendingIntent.getBroadcast(context,
					requestId, alertIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			// Above API 22 the exact, allow-while-idle variant is used so the alarm can fire
			// during Doze; older releases use plain set.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
						triggerTime, pending);
			} else {
				am.set(AlarmManager.RTC_WAKEUP, triggerTime, pending);
			}
		}

		ReminderManager reminderManager = ReminderManager.getInstance();
		ReminderManager.ReminderEntry reminderEntry = reminderManager.createReminder();
		reminderEntry.id = 1;
		// Offset is the number of seconds from AppUtils.startOfToday() to the trigger; if the day
		// starts at 00:00, a 14:35:00 trigger gives 52500.
		reminderEntry.offset = (int) ((triggerTime - AppUtils.startOfToday()) /
				1000);
		reminderManager.scheduleReminder(context, reminderEntry, triggerTime,
				true);
	}

	/**
	 * Returns at once; the cancel-then-schedule work runs on a fresh thread, and errors there are
	 * only printed.
	 */
	public synchronized void scheduleInBackground(final Context context) {
		new Thread(new ScheduleAlarmTask(this, context)).start();
	}

	public void cancelAlarm(Context context) {
		android.app.AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// must match the scheduled intent so the pending alarm is found
		Intent alertIntent = new Intent(context,
				AlertBroadcastReceiver.class);
		alertIntent.setAction(context
				.getString(R.string.action_alert_notification));
		int requestId = 1;
		alertIntent.putExtra("id", requestId);
		PendingIntent pending = PendingIntent.getBroadcast(context, requestId,
				alertIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		am.cancel(pending);
		// The job with id 1 is cancelled only when ReminderJobScheduler reports jobs as allowed.
		if (ReminderJobScheduler.getInstance().isJobAllowed(context))
			ReminderJobScheduler.getInstance().cancelJob(context, 1);
	}
}
