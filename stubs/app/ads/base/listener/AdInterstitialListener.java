// Stand-in for the ad library (baseadlib): listener of an interstitial (full-screen) ad.
package app.ads.base.listener;

import android.content.Context;

import app.ads.base.AdError;

public interface AdInterstitialListener extends AdRequest {
    void onAdLoad(Context context);

    void onAdLoadFailed(Context context, AdError error);

    void onAdClick(Context context);

    void onAdClosed(Context context);
}
