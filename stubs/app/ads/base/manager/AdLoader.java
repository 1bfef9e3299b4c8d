// Stand-in for the ad library (baseadlib): interstitial loader. It reports no fill: slot stays null, isReady is false, show answers false.
package app.ads.base.manager;

import android.app.Activity;
import android.content.Context;

import app.ads.base.listener.AdRequest;

import com.obrobex.baseadlib.ads.ADRequestList;

public class AdLoader {
    public AdSlot slot;

    public AdRequest listener;

    public AdLoadingTimer timer;

    public AdLoader(Activity activity, ADRequestList requestList, boolean preload) {
        listener = requestList.getRequest();
        NoFill.report(activity, requestList);
    }

    public boolean isReady() {
        return false;
    }

    public void show(Context context, AdLoadingTimer.Callback callback, boolean showDelayDialog, int delayMillis) {
        if (callback != null) {
            callback.onResult(false);
        }
    }
}
