/*
 * Loads one native card ad for the result screen and keeps the view it produces for reuse. loadAd
 * starts a NativeAdManager once, and ResultCardListener stores the loaded view in adView. showAd
 * moves that view into a given container. There is no release or throttle, so after the first
 * request further loadAd calls do nothing.
 */
package app.ads.resultcard;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.ads.base.manager.NativeAdManager;
import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.util.AppUtils;

import com.obrobex.baseadlib.ads.ADRequestList;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class ResultCardAd {
    public static ResultCardAd instance;

    /**
     * Becomes non-null at the first request and then blocks every later load.
     */
    public NativeAdManager cardAd = null;

    /**
     * Set by ResultCardListener.onAdLoad. It is null until a load succeeds.
     */
    public View adView;

    public ResultCardAd() {

    }

    public static synchronized ResultCardAd getInstance() {

        if (instance == null) {
            instance = new ResultCardAd();
        }
        return instance;
    }

    /**
     * Because the method is synchronized, two concurrent calls cannot both pass the null check and
     * start two requests.
     */
    public synchronized void loadAd(Activity activity) {

        if (cardAd != null) {
            return;
        }

        // For ad-free users cardAd stays null, so this state is checked again on each call.
        if ((AppUtils.initAdFreeState(activity))) {
            return;
        }

        AppUtils.logEvent(activity, "广告统计", "ResultCard-initAD");
        ADRequestList adRequestList = new ADRequestList(new ResultCardListener(this));
        adRequestList.addAll(AdConfig.buildResultAds(activity, R.layout.ad_native_card, AdKeyConfig.getNativeAdKeys(activity)));
        cardAd = new NativeAdManager(activity, adRequestList, false);

    }

    /**
     * Returns false while no view has loaded, leaving rootView untouched.
     */
    public boolean showAd(ViewGroup rootView) {
        if (adView != null) {
            rootView.removeAllViews();
            // An Android view can have only one parent, so the container that currently holds the
            // ad is emptied before the view is added to rootView. rootView is cleared first so
            // that it ends up holding only the ad.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            rootView.addView(adView);
            return true;
        }
        return false;
    }
}
