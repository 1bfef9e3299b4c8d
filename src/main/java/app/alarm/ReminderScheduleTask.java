/*
 * Runnable started by ReminderManager2.loadReminders. It clears the alarms for every loaded id,
 * then schedules them again only when reminders are switched on, so turning reminders off leaves
 * none of those ids pending. Any Throwable is printed rather than thrown.
 */
package app.alarm;

import android.content.Context;

import app.util.AppUtils;

public class ReminderScheduleTask implements Runnable {

	public final ReminderManager2 manager;
	public final Context context;

	public ReminderScheduleTask(ReminderManager2 manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			ReminderManager2.cancelReminders(manager, context);
			if (AppUtils.isReminderOn(context)) {
				ReminderManager2.scheduleReminders(manager, context);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
