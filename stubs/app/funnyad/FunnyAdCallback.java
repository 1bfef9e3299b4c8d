// Stand-in for the funny-ad overlay library (funnyad): hears whether the overlay's interstitial was shown.
package app.funnyad;

import app.ads.base.manager.AdLoadingTimer;

public class FunnyAdCallback implements AdLoadingTimer.Callback {
    public final FunnyAdHelper helper;

    public FunnyAdCallback(FunnyAdHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(boolean shown) {
    }
}
