/*
 * Handles interstitial ad events for the funny ad. Every callback logs an analytics event, and a
 * successful load passes the ad to FunnyAdHelper for display. On load it cancels message 1 on the
 * helper's handler. It then shows the loader's slot if that slot is ready and times the display
 * with an AdLoadingTimer; otherwise it reports false to a FunnyAdCallback.
 */
package app.ads.funny;

import android.content.Context;
import android.os.Handler;

import app.ads.base.AdError;
import app.ads.base.listener.AdInterstitialListener;
import app.ads.base.manager.AdLoader;
import app.ads.base.manager.AdLoadingTimer;
import app.ads.base.manager.AdSlot;
import app.funnyad.FunnyAdCallback;
import app.funnyad.FunnyAdHelper;
import app.util.AppUtils;

public class InterstitialAdListener implements AdInterstitialListener {
    public final FunnyAdsProvider provider;

    public InterstitialAdListener(FunnyAdsProvider funnyAdsProvider) {
        this.provider = funnyAdsProvider;
    }

    @Override
    public void onAdLoad(Context context) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-Interstitial-onAdLoad");
        FunnyAdHelper m = this.provider.manager;
        // Without a helper, the load is only logged.
        if (m != null) {
            Handler handler = m.handler;
            if (handler != null) {
                // Cancels pending message 1, as the native card path also does when its ad loads.
                handler.removeMessages(1);
            }
            AdLoader loader = m.adLoader;
            if (loader != null) {
                FunnyAdCallback callback = new FunnyAdCallback(m);
                AdSlot slot = loader.slot;
                // A missing or unready slot skips showing and signals failure through the callback
                // at once.
                if (slot != null && slot.isReady()) {
                    // The timer is created once per loader and restarted on each show.
                    if (loader.timer == null) {
                        loader.timer = new AdLoadingTimer();
                    }
                    loader.timer.start(context);
                    loader.slot.show(context, callback);
                } else {
                    callback.onResult(false);
                }
            }
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-Interstitial-onAdLoadFailed");
    }

    @Override
    public void onAdClosed(Context context) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-Interstitial-onAdClosed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(context, "广告统计", "HomeFunnyAds-Interstitial-onAdClick");
    }
}
