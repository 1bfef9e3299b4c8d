/*
 * Receives the SDK init outcome for a native banner and passes it, with the banner, activity and
 * listener stored here, to a NativeBannerResultTask run on the activity's UI thread.
 */
package app.admob.nativeads;

import android.app.Activity;

import app.admob.sdk.ads.mediation.MediationAd;

public class NativeBannerInitListener implements InitCallback {
    public final NativeBannerAd banner;
    public final Activity activity;
    public final MediationAd.MediationListener callback;

    public NativeBannerInitListener(NativeBannerAd banner, Activity activity, MediationAd.MediationListener listener) {
        this.banner = banner;
        this.activity = activity;
        this.callback = listener;
    }

    @Override
    public void onInitResult(boolean b) {
        // runOnUiThread runs the task at once if already on the UI thread, otherwise queues it
        // there.
        activity.runOnUiThread(new NativeBannerResultTask(this, b));
    }
}
