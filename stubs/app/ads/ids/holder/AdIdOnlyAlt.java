// Stand-in for the ad library (baseadlib): the ad id of one placement (a plain value).
package app.ads.ids.holder;

public class AdIdOnlyAlt {
    public final String adId;

    public AdIdOnlyAlt(String adId) {
        this.adId = adId;
    }
}
