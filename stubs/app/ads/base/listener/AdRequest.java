// Stand-in for the ad library (baseadlib): what an ADRequestList reports to (a view-ad or an interstitial listener).
package app.ads.base.listener;

public interface AdRequest {
}
