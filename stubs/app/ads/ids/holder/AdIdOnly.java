// Stand-in for the ad library (baseadlib): the ad id of one placement (a plain value).
package app.ads.ids.holder;

public class AdIdOnly {
    public final String adId;

    public AdIdOnly(String adId) {
        this.adId = adId;
    }
}
