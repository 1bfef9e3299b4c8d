/*
 * Handles the outcome that AdLoader.show reports for LearnFullScreenAd.showAd. On success it
 * lowers the volume and stores the show time that throttles the next loadAd. It also sets
 * WorkoutCache.showTips to false, which makes later LearnFullScreenAd loads return early. On
 * either outcome it logs and forwards the result to the caller's callback when one was given.
 */
package app.ads.fullscreen;

import android.content.Context;

import app.ads.base.manager.AdLoadingTimer;

import app.config.WorkoutCache;
import app.ui2.VolumeHelper;
import app.util.AppUtils;

public class LearnFullScreenShowCallback implements AdLoadingTimer.Callback {

    public final Context context;
    public final AdShowCallback callback;
    public final LearnFullScreenAd ad;

    public LearnFullScreenShowCallback(LearnFullScreenAd ad, Context context, AdShowCallback callback) {
        this.ad = ad;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            VolumeHelper.lowerVolume(context);
            ad.recordShowTime(context);
            WorkoutCache.getInstance().showTips = false;
            AppUtils.logEvent(context, "广告统计", "LearnFullScreen-show success");
        } else {
            AppUtils.logEvent(context, "广告统计", "LearnFullScreen-show failed");
        }
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
