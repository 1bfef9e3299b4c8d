// Stand-in for the ad library (baseadlib): class names of its own (self-promotion) adapters (plain values; no adapter is here).
package app.ads.self;

public class SplashAdClassNames {
    public static final String primaryClassName = "app.ads.self.SelfInterstitial";
    public static final String secondaryClassName = "app.ads.self.SelfNativeCard";
}
