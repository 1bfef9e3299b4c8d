// Stand-in for the ad library (baseadlib): native (card) ad manager. It reports no fill, so adView stays null.
package app.ads.base.manager;

import android.app.Activity;

import app.ads.base.listener.AdRequest;

import com.obrobex.baseadlib.ads.ADRequestList;

public class NativeAdManager {
    public NativeAdView adView;

    public AdRequest listener;

    public NativeAdManager(Activity activity, ADRequestList requestList, boolean preload) {
        listener = requestList.getRequest();
        NoFill.report(activity, requestList);
    }
}
