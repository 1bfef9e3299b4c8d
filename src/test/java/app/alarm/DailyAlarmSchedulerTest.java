/*
 * Checks notification scheduling through the Robolectric shadows of AlarmManager and JobScheduler.
 * rescheduleAll must set two alarms and one periodic check job. Running CheckJobService must
 * rebuild the scheduled work from the reminder JSON saved in preferences.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobParameters;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.notification.job.CheckJobService;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmSchedulerTest {

    @Test
    public void rescheduleAllSetsTheDailyAlarmsAndThePeriodicCheckJob() {
        Context context = RuntimeEnvironment.getApplication();
        DailyAlarmScheduler.getInstance().rescheduleAll(context);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Exactly one of the two alarms repeats daily: 24 × 60 × 60 × 1000 = 86 400 000 ms.
        assertEquals(1, alarms.getScheduledAlarms().stream().filter(a -> a.getIntervalMs() == 24 * 60 * 60 * 1000L).count());

        List<JobInfo> jobs = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(0, jobs.get(0).getId());
        assertEquals(CheckJobService.class.getName(), jobs.get(0).getService().getClassName());
        // The check job has id 0 and repeats every 8 hours, 8 × 3 600 000 = 28 800 000 ms.
        assertEquals(8 * 3600000L, jobs.get(0).getIntervalMillis());
    }

    @Test
    public void checkJobReloadsTheReminders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One reminder with id 1000 at 23:59; the service is expected to schedule a job under that
        // same id.
        AppUtils.getPrefs(context).edit().putString("reminder_json", "[{\"id\":1000,\"hour\":23,\"minute\":59}]").commit();
        // The JobParameters arguments are all null, zero or false; only the call's side effects
        // are checked.
        Robolectric.setupService(CheckJobService.class).onStartJob(
                new JobParameters(null, null, 0, null, null, null, 0, false, false, false, null, null, null));

        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The jobs can appear after onStartJob returns, so the loop polls up to 100 × 20 ms = 2 s
        // until both job 1000 and job 2 are pending.
        for (int i = 0; i < 100 && (jobs.getPendingJob(1000) == null || jobs.getPendingJob(2) == null); i++) {
            Thread.sleep(20);
        }
        // After the reload one alarm is set, while the reminder itself becomes pending job 1000.
        assertEquals(1, shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        assertNotNull(jobs.getPendingJob(1000));
        assertEquals(CheckJobService.class.getName(), jobs.getPendingJob(2).getService().getClassName());
    }
}
