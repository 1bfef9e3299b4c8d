/*
 * Starts the Mobile Ads SDK through qfa with the application context and tells an InitCallback
 * whether ads may now load. Two shared static flags hold the state. initializing is raised on
 * entry and lowered when MobAdsInitListener reports completion, when the start throws, or at once
 * if the SDK is already initialized. initialized is set only by that listener. A caller arriving
 * mid-start gets false at once instead of waiting.
 */
package app.admob.nativeads;

import android.content.Context;

import c.d.b.c.g.a.qfa;

public class AdmobInitializer {
    public static final String bannerClassName = BannerAd.class.getName();
    public static final String rewardedClassName = NativeBannerAd.class.getName();
    public static final String nativeClassName = NativeCardAd.class.getName();
    public static final String interstitialClassName = WorkoutFragment.class.getName();
    
    public static boolean initializing = false, initialized = false;
    
    static {
        SplashAd.class.getName();
    }
    
    public static void initAds(Context context, InitCallback callback) {
        if (!initializing) {
            initializing = true;
            if (!initialized) {
                try {
                    context = context.getApplicationContext();
                    
                    // Initialize the Mobile Ads SDK.
                    MobAdsInitListener mobAdsInitListener = new MobAdsInitListener(callback);
                    qfa.b().a(context, null, mobAdsInitListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    initializing = false;
                    if (callback != null) {
                        callback.onInitResult(false);
                    }
                }
            } else {
                initializing = false;
                if (callback != null) {
                    callback.onInitResult(true);
                }
            }
        } else {
            if (callback != null) {
                callback.onInitResult(false);
            }
        }
    }
}
