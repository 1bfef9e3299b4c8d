package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.notification.job.CheckJobService;

@RunWith(RobolectricTestRunner.class)
public class DailyAlarmSchedulerTest {

    @Test
    public void rescheduleAllSetsTheDailyAlarmsAndThePeriodicCheckJob() {
        Context context = RuntimeEnvironment.getApplication();
        DailyAlarmScheduler.getInstance().rescheduleAll(context);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(1, alarms.getScheduledAlarms().stream().filter(a -> a.getIntervalMs() == 24 * 60 * 60 * 1000L).count());

        List<JobInfo> jobs = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(0, jobs.get(0).getId());
        assertEquals(CheckJobService.class.getName(), jobs.get(0).getService().getClassName());
        assertEquals(8 * 3600000L, jobs.get(0).getIntervalMillis());
    }
}
