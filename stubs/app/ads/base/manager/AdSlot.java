// Stand-in for the ad library (baseadlib): the loaded interstitial of an AdLoader. None loads here: never ready, show answers false.
package app.ads.base.manager;

import android.app.Activity;
import android.content.Context;

public class AdSlot {
    public boolean isReady() {
        return false;
    }

    public void show(Context context, AdLoadingTimer.Callback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    public void destroy(Activity activity) {
    }
}
