// Stand-in for the ad library (baseadlib): class names of its AdMob adapters (plain values; no adapter is here).
// AdConfig read them from app.admob.nativeads.AdmobInitializer, which needs the AdMob SDK and stays out of the build.
package app.ads.admob;

public class AdmobAdClassNames {
    public static final String bannerClassName = "app.admob.nativeads.BannerAd";
    public static final String rewardedClassName = "app.admob.nativeads.NativeBannerAd";
    public static final String nativeClassName = "app.admob.nativeads.NativeCardAd";
    public static final String interstitialClassName = "app.admob.nativeads.InterstitialAd";
}
