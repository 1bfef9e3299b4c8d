/*
 * Wraps the platform JobScheduler for the reminder checks. A lazily created singleton schedules,
 * looks up and cancels jobs that run CheckJobService, and isJobAllowed decides whether job-based
 * scheduling may be used at all. That decision is cached in two static tri-state fields. They are
 * filled on first use from a crash flag in the global preferences and a use_job switch in remote
 * config data, and resetJobState clears them. Every call does nothing below Lollipop and swallows
 * any Exception or Error, so callers never see a failure.
 */
package app.alarm;

import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.ads.config.AdConfig;
import app.util.AppUtils;

import java.util.Calendar;
import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.notification.job.CheckJobService;

import org.json.JSONObject;

public class ReminderJobScheduler {

    public static ReminderJobScheduler instance;
    /**
     * Tri-state cache: -1 means not yet read, 0 means a job crash was recorded, and 1 means no
     * crash was recorded.
     */
    public static int crashFlag = -1;
    /**
     * -1 means the remote switch has not been read yet.
     */
    public static int jobEnabledState = -1; // 0=disabled, 1=enabled

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized ReminderJobScheduler getInstance() {
        if (instance == null) {
            instance = new ReminderJobScheduler();
        }
        return instance;
    }

    /**
     * Checks if a job is already scheduled with the given ID.
     */
    public final boolean isJobScheduled(Context context, int jobId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                android.app.job.JobScheduler scheduler = (android.app.job.JobScheduler)
                        context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
                // Only this app's pending jobs are listed, so a job the system no longer holds is
                // reported as not scheduled.
                List<JobInfo> pendingJobs = scheduler.getAllPendingJobs();
                for (JobInfo info : pendingJobs) {
                    if (info.getId() == jobId) return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Schedules a periodic check job that fires every 8 hours.
     */
    public void scheduleDailyJob(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Id 0 is reused on every call, so scheduling again replaces the existing periodic
                // job instead of adding a second one.
                int jobId = 0;
                JobInfo.Builder builder = new JobInfo.Builder(jobId,
                        new ComponentName(context, CheckJobService.class));
                // 8 * 3,600,000 ms = 28,800,000 ms, which is eight hours between runs.
                builder.setPeriodic(8 * 3600000L);
                ((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                        .schedule(builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a check job to run one second after the start of the next day.
     */
    public void scheduleReminderJob(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
            // Job id 2: id 1 is the back-in-30 reminder job of ReminderJobService.
            if (isJobScheduled(context, 2)) return;

            JobInfo.Builder builder = new JobInfo.Builder(2,
                    new ComponentName(context, CheckJobService.class));

            long todayStart = AppUtils.startOfToday();
            long nextDayMidnight = todayStart;
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(nextDayMidnight);
            // Adding one calendar day to the value from startOfToday, instead of a fixed 24 hours,
            // lets Calendar handle days of 23 or 25 hours.
            cal.add(Calendar.DATE, 1);
            nextDayMidnight = cal.getTimeInMillis();

            // Example: at 22:00 the next midnight is 7,200,000 ms away, so initDelay = 7,200,000 +
            // 1,000 = 7,201,000 ms, and the job becomes eligible just after the date changes.
            long initDelay = nextDayMidnight - System.currentTimeMillis() + 1000L;
            // Only a minimum latency is set, so the system may run the job later than this but
            // never earlier.
            builder.setMinimumLatency(initDelay);
            ((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                    .schedule(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels a job by ID.
     */
    public void cancelJob(Context context, int jobId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                        .cancel(jobId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks if the job scheduler is allowed to run.
     * Returns false if the previous launch crashed or if disabled remotely.
     */
    public boolean isJobAllowed(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The preference is read once per process, and later calls reuse crashFlag until
            // resetJobState clears it.
            if (crashFlag == -1) {
                boolean crashed;
                try {
                    crashed = app.ui2.AppUtils.getGlobalPrefs(context).getBoolean("job_crash", false);
                } catch (ClassCastException e) {
                    app.ui2.AppUtils.getGlobalPrefs(context).edit().remove("job_crash").apply();
                    crashed = false;
                }
                crashFlag = crashed ? 0 : 1;
            }
            if (jobEnabledState == -1) {
                // Jobs stay enabled when the config is missing, empty, unparsable or lacks
                // use_job; only an explicit false value disables them.
                String bootstrapJson = AdConfig.getExtendsData(context);
                boolean useJob = true;
                if (!TextUtils.isEmpty(bootstrapJson)) {
                    try {
                        JSONObject json = new JSONObject(bootstrapJson);
                        if (json.has("use_job")) {
                            useJob = json.optBoolean("use_job", true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                jobEnabledState = useJob ? 1 : 0;
            }
            // Both cached conditions must hold. Below Lollipop the answer is always false and the
            // caches stay unset.
            return crashFlag == 1 && jobEnabledState == 1;
        }
        return false;
    }

    /**
     * Cancels all scheduled jobs.
     */
    public void cancelAllJobs(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                        .cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets cached job state so it will be re-evaluated.
     */
    public void resetJobState() {
        // Call this after the crash preference or the remote config changes, so the next
        // isJobAllowed reads them again.
        crashFlag = -1;
        jobEnabledState = -1;
    }
}
