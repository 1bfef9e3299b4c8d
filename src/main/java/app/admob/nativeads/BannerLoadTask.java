/*
 * Acts on an init result on the UI thread: true loads the banner with the activity and its
 * nativeClassName, while false tells the listener, when one is set, that loading failed.
 */
package app.admob.nativeads;

import app.admob.mediation.ads.AdError;
import app.admob.mediation.ads.base.listener.MediationAdListener;

public class BannerLoadTask implements Runnable {
    public final BannerInitCallback callback;
    public final boolean load;
    
    public BannerLoadTask(BannerInitCallback callback, boolean load) {
        this.callback = callback;
        this.load = load;
    }
    
    @Override
    public void run() {
        if (load) {
            callback.bannerAd.load(callback.activity, callback.bannerAd.nativeClassName);
        } else {
            MediationAdListener listener = callback.listener;
            if (listener != null) {
                listener.onAdLoadFailed(callback.activity, new AdError("AdmobBanner:Admob has not been inited or is initing"));
            }
        }
    }
}
