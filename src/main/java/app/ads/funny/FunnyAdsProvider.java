/*
 * Builds the funny ad's two request lists: a native card list whose results go to
 * NativeCardAdListener, and an interstitial list handled by InterstitialAdListener. Both listeners
 * receive this provider so they can reach the shared FunnyAdHelper.
 */
package app.ads.funny;

import app.ads.config.AdConfig;
import app.ads.config2.AdKeyConfig;
import app.ads.ids.holder.AdIdKeys;
import app.ads.ids.holder.AdIdOnlyAlt;
import app.ads.ids.holder.AdIdOnlyNative;
import app.ads.ids.holder.PositionKey;

import com.obrobex.baseadlib.ads.ADRequestList;

public class FunnyAdsProvider extends AdProviderBase {
    @Override
    public ADRequestList buildRequests() {
        ADRequestList list = new ADRequestList(new NativeCardAdListener(this));
        // Native requests use position key R_N_FunnyIndex and five unit keys, passed to
        // AdConfig.buildNativeAds in the order shown.
        list.addAll(AdConfig.buildNativeAds(context, 0, AdKeyConfig.getNativeAdKeys(context), new PositionKey("R_N_FunnyIndex"), -1.0f, 0.0f, new AdIdKeys("YOUR_ADMOB_NATIVE_UNIT_ID_1", "", ""),
                new AdIdOnlyAlt("YOUR_FACEBOOK_PLACEMENT_ID"),
                new AdIdKeys("YOUR_ADMOB_NATIVE_UNIT_ID_2", "", ""),
                new AdIdOnlyNative("YOUR_AD_NETWORK_APP_ID"),
                new AdIdKeys("YOUR_ADMOB_NATIVE_UNIT_ID_3", "", "")));
        return list;
    }

    @Override
    public ADRequestList buildRequests(boolean z) {
        // The interstitial list reuses the splash ad config with the interstitial keys.
        ADRequestList list = new ADRequestList(new InterstitialAdListener(this));
        list.addAll(AdConfig.buildSplashAds(context, AdKeyConfig.getInterstitialAdKeys(context)));
        return list;
    }
}
