/*
 * Manages one interstitial ad for the end of a workout through a lazily created shared instance.
 * loadAd drops the prior loader's slot and listener and skips ad-free users and loads within the
 * cache time of the last show. It then requests interstitials for the AD_INTERSTITIAL position
 * with five id holders. showAd runs a ready loader with WorkoutEndFullScreenShowCallback, which
 * stores the show time. WorkoutEndFullScreenListener releases the loader on failure or close and
 * notifies closeListener.
 */
package app.ads.fullscreen;

import android.app.Activity;
import android.content.Context;

import app.ads.base.manager.AdLoader;
import app.ads.base.manager.AdSlot;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.ids.holder.AdIdKeys;
import app.ads.ids.holder.AdIdOnly;
import app.ads.ids.holder.AdIdOnlyFan;
import app.ads.ids.holder.PositionKey;
import app.config.WorkoutCache;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

public class WorkoutEndFullScreenAd {

    public static WorkoutEndFullScreenAd instance;
    public AdLoader ad = null;
    /**
     * Callers set this directly, and the listener reads it on close. It survives release.
     */
    public AdCloseListener closeListener;

    public WorkoutEndFullScreenAd() {
    }

    public static synchronized WorkoutEndFullScreenAd getInstance() {
        if (instance == null) {
            instance = new WorkoutEndFullScreenAd();
        }
        return instance;
    }

    public void loadAd(Activity activity) {


        // Unlike the learn ad, this load is not gated by a showTips check.
        if ((AppUtils.initAdFreeState(activity))) {
            return;
        }

        // Destroys the old slot and clears its listener. ad itself is reassigned only when a new
        // request is built, so a throttled return leaves the old loader in place.
        if (ad != null) {
            AdSlot presenter = ad.slot;
            if (presenter != null) {
                presenter.destroy(activity);
            }
            ad.listener = null;
        }


        //1.是否来判断广告加载时间间隔
        if (System.currentTimeMillis() - AdConfig.getServerConfigPrefs(activity).getLong("last_workout_end_ad_show_time", 0) < AdConfig.getFullAdsCacheTime(activity)) {
            // Example: with a cache time of 120000 ms and a stored show 200000 ms ago, 200000 is
            // not below 120000, so loading continues.
            return;
        }

        AppUtils.logEvent(activity, "广告统计", "WorkoutEndFullScreen-initAD");

        ADRequestList adRequestList = new ADRequestList(new WorkoutEndFullScreenListener(this, activity));
        // The keys string comes from AdKeyConfig and is empty outside debug mode. The five holders
        // follow the position key.
        adRequestList.addAll(AdConfig.buildInterstitialAds(activity, AdKeyConfig.getInterstitialAdKeys(activity), new PositionKey("AD_INTERSTITIAL"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_WORKOUT_END_1", "", ""),
                new AdIdOnlyFan("FAN_PLACEMENT_ID_WORKOUT_END"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_WORKOUT_END_2", "", ""),
                new AdIdOnly("AD_NETWORK_ID_WORKOUT_END"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_WORKOUT_END_3", "", "")));

        ad = new AdLoader(activity, adRequestList, false);

    }

    public void showAd(Context context, AdShowCallback callback) {

        // When there is no loader, or the loader is not ready, false is reported at once. Only the
        // not-ready case is logged.
        if (ad != null) {
            //show only when is ready
            if (ad.isReady()) {
                // The flag argument requires both debug mode and WorkoutCache.dirty.
                ad.show(context, new WorkoutEndFullScreenShowCallback(this, context, callback), app.ui2.AppUtils.isDebugMode(context) && WorkoutCache.getInstance().dirty, 3000);
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
                AppUtils.logEvent(context, "广告统计", "WorkoutEndFullScreen-show failed no ad");
            }
        } else {
            if (callback != null) {
                callback.onResult(false);
            }
        }

    }


    /**
     * Nulls ad, so showAd reports false until loadAd runs again. If ad is already null, the call
     * does nothing.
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
     * Called by WorkoutEndFullScreenShowCallback on a successful show, starting the interval that
     * loadAd checks.
     */
    public final void recordShowTime(Context context) {
        AdConfig.getServerConfigPrefs(context).edit().putLong("last_workout_end_ad_show_time", System.currentTimeMillis()).apply();
    }

}
