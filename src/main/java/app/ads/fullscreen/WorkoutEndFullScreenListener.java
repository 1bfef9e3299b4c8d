/*
 * Listens to the workout-end interstitial and logs each event under a fixed WorkoutEndFullScreen
 * prefix. A load failure releases the loader at once. A close first restores the volume, then
 * calls the ad's closeListener, logs and releases, so showAd reports false until another loadAd.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import app.ads.base.AdError;
import app.ads.base.listener.AdInterstitialListener;

import app.ui2.VolumeHelper;
import app.util.AppUtils;

/**
 * fullscreen ad listener
 */
public class WorkoutEndFullScreenListener implements AdInterstitialListener {

    public final Activity activity;
    public final WorkoutEndFullScreenAd ad;

    public WorkoutEndFullScreenListener(WorkoutEndFullScreenAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onAdLoadFailed(Context context, AdError cause) {
        AppUtils.logEvent(activity, "广告统计", "WorkoutEndFullScreen-onAdLoadFailed");
        // Release nulls the loader, so a later showAd call reports false instead of using a failed
        // loader.
        ad.release(activity);
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", "WorkoutEndFullScreen-onAdClick");
    }

    @Override
    public void onAdLoad(Context context) {
        AppUtils.logEvent(activity, "广告统计", "WorkoutEndFullScreen-onAdLoad");
    }

    @Override
    public void onAdClosed(Context context) {
        VolumeHelper.restoreVolume(activity);
        // closeListener is read from the ad object at close time, not captured when the load
        // began.
        if (ad.closeListener != null) {
            ad.closeListener.onClose();
        }
        AppUtils.logEvent(activity, "广告统计", "WorkoutEndFullScreen-onAdClosed");

        ad.release(activity);

    }
}
