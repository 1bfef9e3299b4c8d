package landador.kegelexercises.pelvicfloor.pfm.notification.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

import app.alarm.NotificationHelper;
import app.config.WorkoutCache;
import app.util.AppUtils;

@TargetApi(21)
public class ReminderJobService extends JobService {


    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.e("job", "onStartJob:" + jobParameters.getJobId());
        // The job id is passed on as the reminder id. Like the alarm path, it is gated on
        // remindersEnabled.
        if (WorkoutCache.getInstance().remindersEnabled
                && new NotificationHelper().showReminderIfDue(this, jobParameters.getJobId())) {
            AppUtils.logEvent(this,"通知","弹出方式-总计");
            AppUtils.logEvent(this,"通知","弹出方式-Job");
        }
        // Returning false ends the job right away, since the work above runs on this thread.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }

}
