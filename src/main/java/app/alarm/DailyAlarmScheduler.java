/*
 * Keeps two recurring broadcasts in place. One is a notification alarm that first fires 12 hours
 * from now and then repeats every 24 hours; the other is an exact data-update alarm set for the
 * next calendar day plus a delay. rescheduleAll sets both, then schedules the daily job or cancels
 * all jobs depending on whether ReminderJobScheduler allows jobs.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;
import java.util.Random;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class DailyAlarmScheduler {

	public static DailyAlarmScheduler instance;

	public static synchronized DailyAlarmScheduler getInstance() {
		if (instance == null) {
			instance = new DailyAlarmScheduler();
		}
		return instance;
	}

	public synchronized void scheduleDailyRepeat(Context context) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		String action = context.getString(R.string.action_alert_notification);
		// setPackage limits this implicit intent to the app's own receivers; request code 0 keeps
		// it apart from the back-in alarm's code 1.
		Intent intent = new Intent(action);
		int requestId = 0;
		intent.putExtra("id", requestId);
		intent.setPackage(context.getPackageName());
		PendingIntent pi = PendingIntent.getBroadcast(context, requestId,
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		// 43200 * 1000 ms is 12 hours, so the first alarm fires half a day after this call; the
		// interval of 86,400,000 ms is one day.
		long startTime = 43200 * 1000 + System.currentTimeMillis();
		long intervalTime = 24 * 60 * 60 * 1000;

		am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, intervalTime, pi);
	}

	public synchronized void rescheduleAll(Context context) {
		scheduleDailyRepeat(context);
		scheduleDataUpdate(context);
		if (ReminderJobScheduler.getInstance().isJobAllowed(context))
			ReminderJobScheduler.getInstance().scheduleDailyJob(context);
		else {
			ReminderJobScheduler.getInstance().cancelAllJobs(context);
		}
	}

	public synchronized void scheduleDataUpdate(Context context) {
		android.app.AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(
				context.getString(R.string.action_updatedata));
		intent.setPackage(context.getPackageName());
		PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Calendar cal = Calendar.getInstance();
		// The current date is formatted and parsed back, and the parsed value serves as today's
		// base time before one day is added.
		String today = AppUtils.formatDate(System.currentTimeMillis());
		long time = AppUtils.parseDate(today);

		SharedPreferences sp = AppUtils.getPrefs(context);
		boolean hasMidnight = sp.getBoolean("has_midnight_notification", false);
		long delay = 0;
		// ReminderManager2.scheduleReminders writes this flag; if the parsed base is midnight, a
		// midnight reminder gives a 00:00:30 update, ahead of reminders moved to 00:00:50.
		if (hasMidnight) {
			delay = 30 * 1000;
		} else {
			Random r = new Random();
			// nextInt gives 0 to 2,999,999 ms, and adding 300,000 makes the delay run from 5
			// minutes to just under 55 minutes.
			delay = r.nextInt(3000 * 1000) + 3 * 100 * 1000;
		}

		cal.setTimeInMillis(time);
		cal.add(Calendar.DAY_OF_MONTH, 1);
		time = cal.getTimeInMillis() + delay;
		// From API 23 the allow-while-idle variant lets the exact alarm fire during Doze; older
		// releases use setExact.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pi);
		} else {
			am.setExact(AlarmManager.RTC_WAKEUP, time, pi);
		}
	}
}
