// Stand-in for the ad library (baseadlib): ad unit ids of one placement (plain values).
package app.ads.ids.holder;

public class AdIdKeysWithSlots {
    public final String adId;

    public final String hkId;

    public final String sgId;

    public AdIdKeysWithSlots(String adId, String hkId, String sgId) {
        this.adId = adId;
        this.hkId = hkId;
        this.sgId = sgId;
    }
}
