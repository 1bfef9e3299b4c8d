/*
 * Receives the SDK init outcome for a native card and passes it, with the card, activity and
 * listener stored here, to a NativeCardResultTask run on the activity's UI thread.
 */
package app.admob.nativeads;

import android.app.Activity;

import app.admob.sdk.ads.mediation.MediationAd;

public class NativeCardInitListener implements InitCallback {
    public final NativeCardAd card;
    public final Activity activity;
    public final MediationAd.MediationListener callback;

    public NativeCardInitListener(NativeCardAd card, Activity activity, MediationAd.MediationListener listener) {
        this.card = card;
        this.activity = activity;
        this.callback = listener;
    }

    @Override
    public void onInitResult(boolean b) {
        // runOnUiThread runs the task at once on the UI thread, otherwise queues it there.
        activity.runOnUiThread(new NativeCardResultTask(this, b));
    }
}
