/*
 * Logs load, click and close events for StartFullScreenAd, prefixing each event name with the
 * adKey given at load time. A load failure or a close releases the shared loader. On close it also
 * restores the volume and calls the closeListener captured when the load began.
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
public class StartFullScreenListener implements AdInterstitialListener {

    public final Activity activity;
    public final StartFullScreenAd ad;
    /**
     * Captured per load, so the listener passed to loadAd is the one notified, whatever is loaded
     * later.
     */
    public final AdCloseListener closeListener;
    public final String adKey;

    public StartFullScreenListener(StartFullScreenAd ad, Activity activity, String adKey, AdCloseListener closeListener) {
        this.ad = ad;
        this.activity = activity;
        this.adKey = adKey;
        this.closeListener = closeListener;
    }

    @Override
    public void onAdLoadFailed(Context context, AdError cause) {
        AppUtils.logEvent(activity, "广告统计", adKey + "-onAdLoadFailed");
        // Releasing clears StartFullScreenAd.ad, so showAd falls back to reporting false.
        ad.release(activity);
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", adKey + "-onAdClick");
    }

    @Override
    public void onAdLoad(Context context) {
        AppUtils.logEvent(activity, "广告统计", adKey + "-onAdLoad");
    }

    @Override
    public void onAdClosed(Context context) {
        // Undoes the volume lowering that StartFullScreenShowCallback performed on a successful
        // show.
        VolumeHelper.restoreVolume(activity);
        if (closeListener != null) {
            closeListener.onClose();
        }
        AppUtils.logEvent(activity, "广告统计", adKey + "-onAdClosed");

        ad.release(activity);

    }
}
