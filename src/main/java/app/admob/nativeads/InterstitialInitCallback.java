/*
 * Holds the interstitial, activity and listener given to initAds. On any init result it posts an
 * InterstitialLoadTask with that flag onto the activity's UI thread, so loading or failure
 * reporting happens there.
 */
package app.admob.nativeads;

import android.app.Activity;

import app.admob.mediation.ads.base.listener.MediationAdListener;

public class InterstitialInitCallback implements InitCallback {
    public final Activity activity;
    public final MediationAdListener listener;
    public final WorkoutFragment interstitialAd;
    
    public InterstitialInitCallback(WorkoutFragment interstitialAd, Activity activity, MediationAdListener listener) {
        this.interstitialAd = interstitialAd;
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public void onInitResult(boolean success) {
        activity.runOnUiThread(new InterstitialLoadTask(this, success));
    }
}
