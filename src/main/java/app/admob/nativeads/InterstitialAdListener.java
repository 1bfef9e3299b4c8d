package app.admob.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;

import app.admob.mediation.ads.AdError;
import app.admob.mediation.ads.base.listener.MediationAdListener;
import app.admob.mediation.log.EventLogger;

/**
 * Forwards AdMob interstitial events to interstitialAd.listener and logs each one. The listener is
 * read on every event and may be null.
 */
public class InterstitialAdListener extends AdListener {
    public final Activity activity;
    public final WorkoutFragment interstitialAd;
    
    public InterstitialAdListener(WorkoutFragment interstitialAd, Activity activity) {
        this.interstitialAd = interstitialAd;
        this.activity = activity;
    }
    
    @Override
    public void onAdLoaded() {
        // Code to be executed when an ad finishes loading.
        MediationAdListener listener = interstitialAd.listener;
        if (listener != null) {
            // An interstitial has no view to hand over, so null is passed.
            listener.onAdLoaded((Context) activity, (View) null);
        }
        EventLogger.getInstance().log(activity, "AdmobInterstitial:onAdLoaded");
    }
    
    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Code to be executed when an ad request fails.
        MediationAdListener listener = interstitialAd.listener;
        if (listener != null) {
            // The code is appended as given; errorCode 3 yields
            // "AdmobInterstitial:onAdFailedToLoad errorCode:3".
            listener.onAdLoadFailed(activity, new AdError("AdmobInterstitial:onAdFailedToLoad errorCode:" + errorCode));
        }
        EventLogger.getInstance().log(activity, "AdmobInterstitial:onAdFailedToLoad");
    }
    
    @Override
    public void onAdOpened() {
        // Code to be executed when an ad opens an overlay that covers the screen.
        EventLogger.getInstance().log(activity, "AdmobInterstitial:onAdOpened");
        MediationAdListener listener = interstitialAd.listener;
        if (listener != null) {
            listener.onAdDisplayed(activity);
        }
        // The listener is told the ad is displayed before release runs. release runs again on
        // close.
        interstitialAd.release();
    }
    
    @Override
    public void onAdLeftApplication() {
        // Code to be executed when an ad leaves the app.
        EventLogger.getInstance().log(activity, "AdmobInterstitial:onAdLeftApplication");
        MediationAdListener listener = interstitialAd.listener;
        if (listener != null) {
            // Leaving the app is reported to the listener as a click.
            listener.onAdClicked(activity);
        }
    }
    
    @Override
    public void onAdClosed() {
        // Code to be executed when the user is about to return
        // to the app after tapping on an ad.
        MediationAdListener listener = interstitialAd.listener;
        if (listener != null) {
            listener.onAdClosed(activity);
        }
        EventLogger.getInstance().log(activity, "AdmobInterstitial:onAdClosed");
        // Notification and logging happen before release.
        interstitialAd.release();
    }
    
    /**
     * Impressions are neither logged nor forwarded.
     */
    @Override
    public void onAdImpression() {
        // Code to be executed when an impression is recorded
        // for an ad.
    }
}
