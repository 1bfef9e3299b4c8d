/*
 * When onComplete fires, hands the LoadRequest captured at construction to the interstitial's
 * loadAd; it keeps no other state, so each instance is bound to the one request it was built with.
 */
package app.admob.nativeads;

import app.admob.mediation.ads.base.request.LoadRequest;
import app.admob.mediation.tasks.callback.CompletionCallback;

public class InterstitialLoadCallback implements CompletionCallback {
    public final WorkoutFragment interstitialAd;
    public final LoadRequest task;
    
    public InterstitialLoadCallback(WorkoutFragment interstitialAd, LoadRequest task) {
        this.interstitialAd = interstitialAd;
        this.task = task;
    }
    
    @Override
    public void onComplete() {
        interstitialAd.loadAd(task);
    }
}
