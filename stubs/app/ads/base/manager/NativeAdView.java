// Stand-in for the ad library (baseadlib): a loaded native ad view. None loads here.
package app.ads.base.manager;

import android.app.Activity;

public interface NativeAdView {
    void destroy(Activity activity);
}
