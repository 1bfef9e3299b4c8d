/*
 * Starts a CheckJobTask on a new thread for each job, but drops a job with id 0 if another id-0
 * job started on this service instance less than 1000 ms earlier; returning false from both
 * callbacks tells JobScheduler no work is pending and no retry is wanted.
 */
package landador.kegelexercises.pelvicfloor.pfm.notification.job;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import app.alarm.job.CheckJobTask;

@TargetApi(21)
public class CheckJobService extends JobService {

    public long lastStartTime = 0;
    @Override
    public boolean onStartJob(JobParameters jobParameters)
    {
        Context context = getApplicationContext();
        if(jobParameters.getJobId() == 0){
            long now = System.currentTimeMillis();
            if(now - lastStartTime < 1000){
                return false;
            }
            lastStartTime = System.currentTimeMillis();
        }
        new Thread(new CheckJobTask(this,context,jobParameters)).start();
        return false;
    }


    @Override
    public boolean onStopJob(JobParameters jobParameters)
    {

        return false;

    }



}
