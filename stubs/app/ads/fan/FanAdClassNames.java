// Stand-in for the ad library (baseadlib): class names of its Facebook Audience Network adapters (plain values; no adapter is here).
package app.ads.fan;

public class FanAdClassNames {
    public static final String nativeClassName = "app.ads.fan.FanNativeCard";
    public static final String bannerClassName = "app.ads.fan.FanBanner";
    public static final String rewardedClassName = "app.ads.fan.FanNativeBanner";
    public static final String interstitialClassName = "app.ads.fan.FanInterstitial";
}
