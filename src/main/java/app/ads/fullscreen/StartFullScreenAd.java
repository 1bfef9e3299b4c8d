/*
 * Manages one splash full-screen ad through a lazily created shared instance, labelled in logs by
 * a caller-supplied adKey. loadAd detaches the previous loader and checks the ad-free state and
 * the time since last_start_ad_show_time. It then requests splash ads built from AdKeyConfig's
 * interstitial keys. showAd runs a ready loader with a StartFullScreenShowCallback that records
 * the show time. StartFullScreenListener releases the loader when loading fails or the ad closes.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import app.ads.base.manager.AdLoader;
import app.ads.base.manager.AdSlot;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.config.WorkoutCache;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

public class StartFullScreenAd {

    public static StartFullScreenAd instance;
    public AdLoader ad = null;

    public StartFullScreenAd() {
    }

    public static synchronized StartFullScreenAd getInstance() {
        if (instance == null) {
            instance = new StartFullScreenAd();
        }
        return instance;
    }

    /**
     * No showTips check applies here. The close listener goes into the per-load listener rather
     * than a field, so each load can use its own.
     */
    public void loadAd(Activity activity, String adKey, AdCloseListener closeListener) {

        if ((AppUtils.initAdFreeState(activity))) {
            return;
        }
        // The old loader is detached but stays referenced until the new AdLoader replaces it, so a
        // throttled return keeps it.
        if (ad != null) {
            AdSlot presenter = ad.slot;
            if (presenter != null) {
                presenter.destroy(activity);
            }
            ad.listener = null;
        }


        //1.是否来判断广告加载时间间隔
        if (System.currentTimeMillis() - AdConfig.getServerConfigPrefs(activity).getLong("last_start_ad_show_time", 0) < AdConfig.getFullAdsCacheTime(activity)) {
            // Example: with a cache time of 60000 ms and a show recorded 45000 ms ago, 45000 <
            // 60000, so no request is made.
            return;
        }

        AppUtils.logEvent(activity, "广告统计", adKey + "-initAD");

        ADRequestList adRequestList = new ADRequestList(new StartFullScreenListener(this, activity, adKey, closeListener));
        // Splash ads get only the key list. Unlike the learn and workout-end requests, no position
        // key or id holders are passed.
        adRequestList.addAll(AdConfig.buildSplashAds(activity, AdKeyConfig.getInterstitialAdKeys(activity)));

        ad = new AdLoader(activity, adRequestList, false);

    }

    public void showAd(Context context, String adKey, AdShowCallback callback) {

        if (ad != null) {
            //show only when is ready
            if (ad.isReady()) {
                // adKey is carried into the show callback so its log events use the same prefix.
                ad.show(context, new StartFullScreenShowCallback(this, context,adKey, callback), app.ui2.AppUtils.isDebugMode(context) && WorkoutCache.getInstance().dirty, 3000);
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
                AppUtils.logEvent(context, "广告统计", adKey + "-show failed no ad");
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }

    }


    /**
     * Nulls ad, so showAd reports false until the next loadAd.
     */
    public void release(Activity activity) {
        if (ad != null) {
            AdSlot presenter = ad.slot;
            if (presenter != null) {
                presenter.destroy(activity);
            }
            ad.listener = null;
            ad = null;
        }
    }

    /**
     * This is called from the show callback only after a success, so a failed show does not start
     * a throttle interval.
     */
    public final void recordShowTime(Context context) {
        AdConfig.getServerConfigPrefs(context).edit().putLong("last_start_ad_show_time", System.currentTimeMillis()).apply();
    }

}
