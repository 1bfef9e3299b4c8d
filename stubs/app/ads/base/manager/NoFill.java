// Stand-in for the ad library (baseadlib): no network is here, so every request reports no fill to its listener, posted on the main thread.
package app.ads.base.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.base.AdError;
import app.ads.base.listener.AdInterstitialListener;
import app.ads.base.listener.AdListener;
import app.ads.base.listener.AdRequest;

import com.obrobex.baseadlib.ads.ADRequestList;

class NoFill {
    static void report(Context context, ADRequestList requestList) {
        final AdRequest request = requestList == null ? null : requestList.getRequest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request instanceof AdListener) {
                ((AdListener) request).onAdLoadFailed(context, new AdError("no fill"));
            } else if (request instanceof AdInterstitialListener) {
                ((AdInterstitialListener) request).onAdLoadFailed(context, new AdError("no fill"));
            }
        });
    }
}
