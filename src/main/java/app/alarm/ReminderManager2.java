/*
 * Holds the user's reminder times and turns them into system alarms. loadReminders replaces the
 * alarms list from stored JSON, then starts ReminderScheduleTask on a new thread. That task
 * cancels the alarm for every id in the list and, if reminders are on, calls scheduleReminders.
 * Each reminder still ahead today gets an exact alarm for AlertBroadcastReceiver keyed by its id,
 * plus a matching ReminderManager entry. The pass also records whether any reminder sits at 00:00
 * and, if so, reschedules the data update.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.WorkoutCache;
import app.reminder.model.ReminderTime;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.notification.AlertBroadcastReceiver;

public class ReminderManager2 {

	/**
	 * Replaced as a whole by loadReminders and read by both static helpers.
	 */
	public ArrayList<ReminderTime> alarms;
	public static ReminderManager2 instance;

	public static synchronized ReminderManager2 getInstance() {
		if (instance == null) {
			instance = new ReminderManager2();
		}
		return instance;
	}

	/**
	 * Precondition: alarms must already be loaded, since its size is read with no null check.
	 */
	public static void scheduleReminders(ReminderManager2 manager,
			Context context) {

		int size = manager.alarms.size();
		long now = System.currentTimeMillis();
		boolean hasMidnight = false;
		for (int i = 0; i < size; i++) {
			ReminderTime reminder = manager.alarms.get(i);
			// Packs the time as hour*100+minute, so 7:30 gives 730 and 0:00 gives 0, which marks a
			// midnight reminder.
			int hm = reminder.hour * 100 + reminder.minute;
			if (hm == 0) {
				hasMidnight = true;
			}

			// only schedule reminders still ahead today
			Calendar calendar = Calendar.getInstance();
			// The candidate keeps the current seconds and milliseconds, so a reminder for the
			// current minute equals now and is skipped. For example, at 08:15:20 a reminder for
			// 08:15 is not scheduled but one for 08:16 is. Times already past today are skipped,
			// not moved to tomorrow.
			calendar.setTimeInMillis(now);
			calendar.set(Calendar.HOUR_OF_DAY, reminder.hour);
			calendar.set(Calendar.MINUTE, reminder.minute);
			long temp = calendar.getTimeInMillis();

			if (temp > now) {
				int requestId = reminder.id;

				int hour = reminder.hour, minute = reminder.minute;

				Calendar cal = Calendar.getInstance();
				// A second calendar is built from a fresh clock reading, and its seconds are then
				// normalised.
				cal.setTimeInMillis(System.currentTimeMillis());
				cal.set(Calendar.HOUR_OF_DAY, hour);
				cal.set(Calendar.MINUTE, minute);

				// if midnight, set second as 50
				boolean isMidnight = hour == 24 || hour == 0;
				// As in the back-in alarm, 00:00 becomes 00:00:50 and every other time fires at
				// second 0.
				if (isMidnight && minute == 0) {
					cal.set(Calendar.SECOND, 50);
				} else {
					cal.set(Calendar.SECOND, 0);
				}
				cal.set(Calendar.MILLISECOND, 0);
				long triggerTime = cal.getTimeInMillis();
				AppUtils.logEvent(context, "通知", "安排-总计");
				AppUtils.logEvent(context, "通知", "安排-reminder");

				if (WorkoutCache.getInstance().remindersEnabled) {
					AlarmManager am = (AlarmManager) context
							.getSystemService(Context.ALARM_SERVICE);

					Intent alertIntent = new Intent(context,
							AlertBroadcastReceiver.class);
					alertIntent.setPackage(context.getPackageName());

					alertIntent
							.setAction(context
									.getString(R.string.action_alert_notification));
					// The reminder's id serves as both the extra and the request code, so each
					// reminder has its own PendingIntent and cancelReminders can rebuild it from
					// the id.
					alertIntent.putExtra("id", requestId);
					PendingIntent pending = PendingIntent.getBroadcast(context,
							requestId, alertIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);
					// Same API split as elsewhere: exact allow-while-idle above API 22, plain set
					// below it.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
						am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
								triggerTime, pending);
					} else {
						am.set(AlarmManager.RTC_WAKEUP, triggerTime, pending);
					}
				}

				ReminderManager reminderManager = ReminderManager.getInstance();
				ReminderManager.ReminderEntry reminderEntry = reminderManager.createReminder();
				reminderEntry.id = requestId;
				// Offset is in seconds since AppUtils.startOfToday(); with a day start of 00:00, a
				// 07:30 reminder gives 27000.
				reminderEntry.offset = (int) ((triggerTime - AppUtils
						.startOfToday()) / 1000);
				reminderManager.scheduleReminder(context, reminderEntry,
						triggerTime, true);
			}
		}

		SharedPreferences sp = AppUtils.getPrefs(context);
		// Written asynchronously with apply; scheduleDataUpdate reads this flag to pick the
		// 30-second delay.
		sp.edit().putBoolean("has_midnight_notification", hasMidnight).apply();
		if (hasMidnight) {
			DailyAlarmScheduler.getInstance().scheduleDataUpdate(context);
		}
	}

	public synchronized void loadReminders(Context context) {
		// A fresh list is made on each call. Any exception while parsing leaves it empty,
		// including part-way through, so the follow-up task then has no ids to cancel or schedule.
		alarms = new ArrayList<>();
		String data = AppUtils.getReminderJson(context);
		try {
			JSONArray jsonArray = new JSONArray(data);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				alarms.add(new ReminderTime(obj));
			}
		} catch (Exception ex) {
			alarms = new ArrayList<ReminderTime>();
		}
		// Scheduling runs off the caller's thread, so the alarms are not yet updated when this
		// method returns.
		new Thread(new ReminderScheduleTask(this, context)).start();
	}

	public static void cancelReminders(ReminderManager2 manager,
			Context context) {
		// Walks the current list and, for each id, cancels the system alarm and also, when jobs
		// are allowed, the job with that id.
		int size = manager.alarms.size();
		for (int i = 0; i < size; i++) {
			int id = manager.alarms.get(i).id;
			AlarmManager am = (AlarmManager) context
					.getSystemService(Context.ALARM_SERVICE);
			// must match the scheduled intent so the pending alarm is found
			Intent alertIntent = new Intent(context,
					AlertBroadcastReceiver.class);
			alertIntent.setPackage(context.getPackageName());
			alertIntent
					.setAction(context
							.getString(R.string.action_alert_notification));
			alertIntent.putExtra("id", id);
			PendingIntent pending = PendingIntent.getBroadcast(context, id,
					alertIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			am.cancel(pending);
			if (ReminderJobScheduler.getInstance().isJobAllowed(context))
				ReminderJobScheduler.getInstance().cancelJob(context, id);
		}
	}
}
