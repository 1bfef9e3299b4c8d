// Stand-in for the ad library (baseadlib): the parameters of one ad source (ad unit id and extras).
package app.ads.base.model;

import android.os.Bundle;

public class AdRequest {
    public final String adId;

    public final Bundle extras = new Bundle();

    public AdRequest(String adId) {
        this.adId = adId;
    }
}
