/*
 * Receives the show outcome for StartFullScreenAd. On success it lowers the volume and records
 * last_start_ad_show_time, so the next loadAd is throttled. Both outcomes are logged under the
 * adKey prefix and passed to the caller's callback when it is not null. Unlike the learn variant,
 * it leaves WorkoutCache.showTips untouched.
 */
package app.ads.fullscreen;

import android.content.Context;

import app.ads.base.manager.AdLoadingTimer;

import app.ui2.VolumeHelper;
import app.util.AppUtils;

public class StartFullScreenShowCallback implements AdLoadingTimer.Callback {

    public final Context context;
    public final AdShowCallback callback;
    public final StartFullScreenAd ad;
    public final String adKey;

    public StartFullScreenShowCallback(StartFullScreenAd ad, Context context,String adKey, AdShowCallback callback) {
        this.ad = ad;
        this.context = context;
        this.adKey = adKey;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            VolumeHelper.lowerVolume(context);
            ad.recordShowTime(context);
            AppUtils.logEvent(context, "广告统计", adKey + "-show success");
        } else {
            AppUtils.logEvent(context, "广告统计", adKey + "-show failed");
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
