/*
 * Pairs an ad provider with the Activity it serves, and hands both to FunnyAdHelper through its
 * ActivityHolder interface.
 */
package app.ads.funny;

import android.app.Activity;

import app.funnyad.FunnyAdHelper;

public class ActivityAdsHolder implements FunnyAdHelper.ActivityHolder {

    public final Activity activity;

    public final AdProviderBase provider;

    public ActivityAdsHolder(AdProviderBase adProviderBase, Activity activity) {
        this.provider = adProviderBase;
        this.activity = activity;
    }
}
