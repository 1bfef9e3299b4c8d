/*
 * Completes a WorkoutEndFullScreenAd.showAd call once AdLoader.show reports. On success it lowers
 * the volume and stores last_workout_end_ad_show_time, which throttles later loads. On failure it
 * only logs. After this bookkeeping, the result goes to the caller's AdShowCallback if one is
 * present.
 */
package app.ads.fullscreen;

import android.content.Context;

import app.ads.base.manager.AdLoadingTimer;

import app.ui2.VolumeHelper;
import app.util.AppUtils;

public class WorkoutEndFullScreenShowCallback implements AdLoadingTimer.Callback {

    public final Context context;
    public final AdShowCallback callback;
    public final WorkoutEndFullScreenAd ad;

    public WorkoutEndFullScreenShowCallback(WorkoutEndFullScreenAd ad, Context context, AdShowCallback callback) {
        this.ad = ad;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            VolumeHelper.lowerVolume(context);
            ad.recordShowTime(context);
            AppUtils.logEvent(context, "广告统计", "WorkoutEndFullScreen-show success");
        } else {
            AppUtils.logEvent(context, "广告统计", "WorkoutEndFullScreen-show failed");
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
