// Stand-in for the ad library (baseadlib): class names of its VK adapters (plain values; no adapter is here).
package app.ads.vk;

public class VkAdClassNames {
    public static final String nativeClassName = "app.ads.vk.VkNativeCard";
    public static final String bannerClassName = "app.ads.vk.VkBanner";
    public static final String interstitialClassName = "app.ads.vk.VkInterstitial";
}
