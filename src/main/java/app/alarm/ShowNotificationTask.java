/*
 * A Runnable that asks the DailyAlarmScheduler singleton to schedule its data update, using the
 * context stored at construction.
 */
package app.alarm;

import android.content.Context;

import landador.kegelexercises.pelvicfloor.pfm.notification.AlertBroadcastReceiver;

public class ShowNotificationTask implements Runnable {
    public final Context context;

    public ShowNotificationTask(AlertBroadcastReceiver receiver, Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        DailyAlarmScheduler.getInstance().scheduleDataUpdate(context);
    }
}
