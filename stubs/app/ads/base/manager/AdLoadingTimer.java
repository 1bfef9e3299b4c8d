// Stand-in for the ad library (baseadlib): the loading pause shown before an interstitial; Callback hears whether the ad was shown.
package app.ads.base.manager;

import android.content.Context;

public class AdLoadingTimer {
    public interface Callback {
        void onResult(boolean shown);
    }

    public void start(Context context) {
    }
}
