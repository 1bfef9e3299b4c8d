/*
 * Robolectric tests for reminder notifications. Reminder JSON saved in preferences is loaded by
 * ReminderManager2, which schedules alarms and jobs. Firing an alarm, or calling
 * AlertBroadcastReceiver.onReceive with an id, posts a notification or withholds it depending on
 * the saved reminders and the reminder switch. A third test covers the back-in-30 scheduler and
 * the ReminderJobService path. fire builds the same broadcast an alarm would send, with the action
 * string from resources and the reminder id as an extra.
 */
package landador.kegelexercises.pelvicfloor.pfm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;

import app.alarm.BackInAlarmScheduler;
import app.alarm.ReminderManager2;
import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;
import landador.kegelexercises.pelvicfloor.pfm.notification.job.ReminderJobService;

@RunWith(RobolectricTestRunner.class)
public class AlertBroadcastReceiverTest {
    private Context context;
    private ShadowAlarmManager alarms;
    private NotificationManager notificationManager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The shadow alarm manager records scheduled alarms and can fire them, so no real time has
        // to pass.
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(notificationManager);
    }

    /**
     * Delivers the reminder broadcast straight to a new receiver instance, bypassing the alarm
     * manager.
     */
    private void fire(int id) {
        new AlertBroadcastReceiver().onReceive(context,
                new Intent(context.getString(R.string.action_alert_notification)).putExtra("id", id));
    }

    @Test
    public void savedReminderIsArmedAndPostsTheNotificationOnceInFiveMinutes() throws Exception {
        // Two times still ahead today (except in the day's last minutes) and one already passed.
        AppUtils.getPrefs(context).edit().putString("reminder_json", "[{\"id\":1000,\"hour\":23,\"minute\":59},"
                + "{\"id\":1001,\"hour\":23,\"minute\":58},{\"id\":1002,\"hour\":0,\"minute\":1}]").commit();
        ReminderManager2.getInstance().loadReminders(context);
        // Loading finishes off the calling thread, so this polls about 2 s until the app's
        // notification list mentions 1001.
        for (int i = 0; i < 100 && !String.valueOf(app.ui2.AppUtils.getNotificationList(context)).contains("1001"); i++) {
            Thread.sleep(20);
        }
        // The 00:01 reminder has already passed today, so only the two later times get an alarm;
        // the two pending jobs match that count.
        assertEquals(2, alarms.getScheduledAlarms().size());
        // The latest trigger is the 23:59 reminder, id 1000, because 23:59 comes after 23:58.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().stream()
                .max((a, b) -> Long.compare(a.getTriggerAtMs(), b.getTriggerAtMs())).get();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // 23 times 60 plus 59 gives 1439 minutes after midnight.
        assertEquals(23 * 60 + 59, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        JobScheduler jobs = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Each job is scheduled under its reminder's id.
        assertEquals(ReminderJobService.class.getName(), jobs.getPendingJob(1000).getService().getClassName());
        assertEquals(2, jobs.getAllPendingJobs().size());

        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = notifications.getNotification(1000);
        // The notification channel is named after the reminder id as a string.
        assertEquals("1000", notification.getChannelId());
        assertEquals(context.getString(R.string.landador), shadowOf(notification).getContentTitle().toString());
        assertEquals(context.getString(R.string.exercise_notification_text), shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());

        // A second delivery for 1000 straight after the alarm is expected to post nothing, which
        // is the once-in-five-minutes rule in the test name.
        notificationManager.cancelAll();
        fire(1000);
        assertEquals(0, notifications.size());
    }

    @Test
    public void unknownIdOrRemindersOffPostNothing() {
        AppUtils.getPrefs(context).edit().putString("reminder_json", "[{\"id\":1000,\"hour\":8,\"minute\":0}]").commit();
        // Id 0 matches no saved reminder, so nothing is posted.
        fire(0);
        // With the reminder switch off, even the known id 1000 posts nothing.
        AppUtils.getPrefs(context).edit().putBoolean("reminder_on", false).commit();
        fire(1000);
        assertEquals(0, notifications.size());
    }

    @Test
    public void backIn30FiresAsIdOne() {
        BackInAlarmScheduler.getInstance().scheduleBackIn30(context);
        // The window of 29 to 31 minutes allows for the trigger time being moved onto a minute
        // boundary.
        long delay = alarms.peekNextScheduledAlarm().getTriggerAtMs() - System.currentTimeMillis();
        // 30 minutes from now, on the minute (00:00 fires at second 50).
        assertTrue(delay > 29 * 60000L && delay <= 31 * 60000L);
        // Delivering id 1 posts exactly one notification.
        fire(1);
        assertEquals(1, notifications.size());

        // The job path heeds the reminder switch, as the alarm path does, and not the countdown one.
        notificationManager.cancelAll();
        // The countdown flag lives in a shared cache, so it is restored in finally to keep it from
        // leaking into other tests.
        WorkoutCache.getInstance().countdownEnabled = false;
        try {
            Robolectric.setupService(ReminderJobService.class).onStartJob(
                    new JobParameters(null, null, 1, null, null, null, 0, false, false, false, null, null, null));
        } finally {
            WorkoutCache.getInstance().countdownEnabled = true;
        }
        assertEquals(1, notifications.size());
    }
}
