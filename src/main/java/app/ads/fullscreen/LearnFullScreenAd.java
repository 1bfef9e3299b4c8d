/*
 * Manages one interstitial ad for the learn screen through a lazily created shared instance.
 * loadAd discards any previous loader and then requests ads through a new AdLoader. It skips the
 * request when WorkoutCache.showTips is false, when the user is ad-free, or when the last show was
 * within the cache interval. showAd hands a ready loader a LearnFullScreenShowCallback, which
 * records the show time. LearnFullScreenListener releases the loader on load failure or close, and
 * the stored show time throttles the next loadAd.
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

public class LearnFullScreenAd {

    public static LearnFullScreenAd instance;
    public AdLoader ad = null;
    /**
     * Callers set this directly, and LearnFullScreenListener reads it when the ad closes. release
     * does not clear it.
     */
    public AdCloseListener closeListener;

    public LearnFullScreenAd() {
    }

    public static synchronized LearnFullScreenAd getInstance() {
        if (instance == null) {
            instance = new LearnFullScreenAd();
        }
        return instance;
    }

    public void loadAd(Activity activity) {

        // LearnFullScreenShowCallback sets showTips to false after a successful show, so later
        // loads return here until something sets it back.
        if (!WorkoutCache.getInstance().showTips) {
            return;
        }

        if ((AppUtils.initAdFreeState(activity))) {
            return;
        }

        // The old slot is destroyed and its listener cleared, but ad keeps pointing at the old
        // loader until a new AdLoader replaces it. An early return below leaves that detached
        // loader in place.
        if (ad != null) {
            AdSlot presenter = ad.slot;
            if (presenter != null) {
                presenter.destroy(activity);
            }
            ad.listener = null;
        }


        //1.是否来判断广告加载时间间隔
        if (System.currentTimeMillis() - AdConfig.getServerConfigPrefs(activity).getLong("last_learn_ad_show_time", 0) < AdConfig.getFullAdsCacheTime(activity)) {
            // Throttle: returns while fewer milliseconds than getFullAdsCacheTime have passed
            // since last_learn_ad_show_time. With no stored time, the default 0 makes the elapsed
            // value the whole current epoch time. Example: with a cache time of 60000 and a show
            // 30000 ms ago, 30000 < 60000, so no request is made.
            return;
        }

        AppUtils.logEvent(activity, "广告统计", "LearnFullScreen-initAD");

        // The listener gets this instance so its callbacks can release the loader and reach
        // closeListener.
        ADRequestList adRequestList = new ADRequestList(new LearnFullScreenListener(this, activity));
        // Five id holders follow the I_LearnBack position key. The keys string comes from
        // AdKeyConfig and is empty outside debug mode.
        adRequestList.addAll(AdConfig.buildInterstitialAds(activity, AdKeyConfig.getInterstitialAdKeys(activity), new PositionKey("I_LearnBack"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_LEARN_1", "", ""),
                new AdIdOnlyFan("FAN_PLACEMENT_ID_LEARN"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_LEARN_2", "", ""),
                new AdIdOnly("AD_NETWORK_ID_LEARN"),
                new AdIdKeys("ADMOB_AD_UNIT_ID_LEARN_3", "", "")));

        ad = new AdLoader(activity, adRequestList, false);

    }

    public void showAd(Context context, AdShowCallback callback) {

        // When there is no loader, or the loader is not ready, false is reported at once.
        // Otherwise the result arrives later through LearnFullScreenShowCallback.
        if (ad != null) {
            //show only when is ready
            if (ad.isReady()) {
                // The flag argument is true only when debug mode and WorkoutCache.dirty are both
                // set.
                ad.show(context, new LearnFullScreenShowCallback(this, context, callback), app.ui2.AppUtils.isDebugMode(context) && WorkoutCache.getInstance().dirty, 3000);
            } else {
                if (callback != null) {
                    callback.onResult(false);
                }
                AppUtils.logEvent(context, "广告统计", "LearnFullScreen-show failed no ad");
            }
        } else {
            // Unlike the not-ready case, a missing loader is reported without a log event.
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
     * Writes the current time under the same key loadAd reads, which starts a new throttle
     * interval.
     */
    public final void recordShowTime(Context context) {
        AdConfig.getServerConfigPrefs(context).edit().putLong("last_learn_ad_show_time", System.currentTimeMillis()).apply();
    }

}
