package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import app.ui2.VolumeHelper;
import app.util.AppUtils;

/**
 * fullscreen ad listener
 */
public class LearnFullScreenListener implements c.i.b.b.b.b_2 {

    public final Activity activity;
    public final LearnFullScreenAd ad;

    public LearnFullScreenListener(LearnFullScreenAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    /**
     * Releasing on failure clears the ad, so a later loadAd builds a fresh request.
     */
    @Override
    public void a(Context context, c.i.b.b.b_2 cause) {
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdLoadFailed");
        ad.release(activity);
    }

    @Override
    public void a(Context context) {
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdClick");
    }

    @Override
    public void b(Context context) {
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdLoad");
    }

    /**
     * On close the volume lowered at show time is restored first. Then the close listener runs,
     * and the ad is released so the next load starts fresh.
     */
    @Override
    public void c(Context context) {
        VolumeHelper.restoreVolume(activity);
        if (ad.closeListener != null) {
            ad.closeListener.onClose();
        }
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdClosed");

        ad.release(activity);

    }
}
