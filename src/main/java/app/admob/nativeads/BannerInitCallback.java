/*
 * Carries the banner, activity and listener from an initAds call. From whichever thread reports
 * the result, it posts a BannerLoadTask with the success flag onto that activity's UI thread.
 */
package app.admob.nativeads;

import android.app.Activity;

import app.admob.mediation.ads.base.listener.MediationAdListener;

public class BannerInitCallback implements InitCallback {
    public final Activity activity;
    public final MediationAdListener listener;
    public final BannerAd bannerAd;
    
    public BannerInitCallback(BannerAd bannerAd, Activity activity, MediationAdListener listener) {
        this.bannerAd = bannerAd;
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public void onInitResult(boolean success) {
        activity.runOnUiThread(new BannerLoadTask(this, success));
    }
}
