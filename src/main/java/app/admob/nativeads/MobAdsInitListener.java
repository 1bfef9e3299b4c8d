/*
 * Treats any SDK completion as success without reading the status, marking AdmobInitializer as
 * started before notifying the caller.
 */
package app.admob.nativeads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobAdsInitListener implements OnInitializationCompleteListener {
    public final InitCallback callback;
    
    public MobAdsInitListener(InitCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        // Flags change before the callback, so a callback that calls initAds again gets true at
        // once.
        AdmobInitializer.initializing = false;
        AdmobInitializer.initialized = true;
        if (callback != null) {
            callback.onInitResult(true);
        }
    }
}
