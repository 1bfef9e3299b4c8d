// Stand-in for the ad library (baseadlib): listener of a banner or native ad that delivers a View.
package app.ads.base.listener;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;

public interface AdListener extends AdRequest {
    void onAdLoad(Context context, View view);

    void onAdLoadFailed(Context context, AdError error);

    void onAdClick(Context context);
}
