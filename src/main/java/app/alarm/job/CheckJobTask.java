/*
 * Work done for a job run. It reloads the reminders, which reschedules their alarms on another
 * thread, and when the job's id is 0 it also asks ReminderJobScheduler to schedule the reminder
 * job again. Any other job id triggers only the reload.
 */
package app.alarm.job;

import android.app.job.JobParameters;
import android.content.Context;

import app.alarm.ReminderJobScheduler;
import app.alarm.ReminderManager2;

import landador.kegelexercises.pelvicfloor.pfm.notification.job.CheckJobService;

public class CheckJobTask  implements Runnable {

	public final Context context;
	public final JobParameters params;

	public CheckJobTask(CheckJobService checkJobService, Context context, JobParameters params) {
		this.context = context;
		this.params = params;
	}

	@Override
	public void run() {
		ReminderManager2.getInstance().loadReminders(context);
		if (params.getJobId() == 0) {
			ReminderJobScheduler.getInstance().scheduleReminderJob(context);
		}
	}

}
