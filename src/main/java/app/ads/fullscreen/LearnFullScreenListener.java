/*
 * Receives interstitial load and display events for LearnFullScreenAd and logs each one. A failed
 * load and a closed ad both release the shared loader, so another show needs a new loadAd. On
 * close it also restores the volume lowered at show time and notifies the ad's closeListener.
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
public class LearnFullScreenListener implements AdInterstitialListener {

    public final Activity activity;
    public final LearnFullScreenAd ad;

    public LearnFullScreenListener(LearnFullScreenAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void onAdLoadFailed(Context context, AdError cause) {
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdLoadFailed");
        // Releasing nulls LearnFullScreenAd.ad, so a later showAd reports false instead of using
        // the failed loader.
        ad.release(activity);
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdClick");
    }

    @Override
    public void onAdLoad(Context context) {
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdLoad");
    }

    @Override
    public void onAdClosed(Context context) {
        // Restores the volume that LearnFullScreenShowCallback lowered on a successful show.
        VolumeHelper.restoreVolume(activity);
        // closeListener is read from the ad at close time, so a listener set after loading still
        // fires.
        if (ad.closeListener != null) {
            ad.closeListener.onClose();
        }
        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-onAdClosed");

        // Release runs last, after the close listener has been told.
        ad.release(activity);

    }
}
