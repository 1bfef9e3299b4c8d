/*
 * Runs on the UI thread with the boolean that NativeBannerInitListener got from init, reading the
 * banner, activity and callback through that owner.
 */
package app.admob.nativeads;

import app.base.utils.strings.StringUtils;

// Loads the banner once init succeeded, otherwise reports the init failure.
public class NativeBannerResultTask implements Runnable {
    public final NativeBannerInitListener owner;
    public final boolean result;

    public NativeBannerResultTask(NativeBannerInitListener owner, boolean result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void run() {
        if (result) {
            // Passes the banner's own loadListener field, so the load result goes wherever that
            // field points.
            owner.banner.load(owner.activity, owner.banner.loadListener);
        } else {
            // With no callback, an init failure is dropped silently.
            if (owner.callback != null) {
                StringUtils.reportError("AdmobNativeBanner:Admob has not been inited or is initing", owner.callback, owner.activity);
            }
        }
    }
}
