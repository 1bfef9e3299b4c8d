/*
 * Runnable behind BackInAlarmScheduler.scheduleInBackground. It cancels the existing back-in alarm
 * before scheduling a new one 30 minutes ahead, and prints any Throwable instead of letting it
 * escape the thread.
 */
package app.alarm;

import android.content.Context;

public class ScheduleAlarmTask implements Runnable {

	public final BackInAlarmScheduler scheduler;
	public final Context context;

	public ScheduleAlarmTask(BackInAlarmScheduler scheduler, Context context) {
		this.scheduler = scheduler;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			scheduler.cancelAlarm(context);
			scheduler.scheduleBackIn30(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
