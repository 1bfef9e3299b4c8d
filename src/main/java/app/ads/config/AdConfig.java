/*
 * Builds ordered waterfalls of ad sources for native, banner and interstitial slots, and provides
 * helpers that read layered configuration and persist ad counters. Each builder first creates one
 * AdSource per network and priority. It then filters and reorders that list with a JSON array of
 * short tags, taken in priority order from the caller, then from the ad config held in remote
 * config or the locally stored extends data, then from a built-in default. The parse methods map
 * each tag to an entry through findAd, so only tags that match a built entry survive.
 * getStringConfig, getConfigIntWithKey and getAdConfigJson try remote config first, when
 * isUseRemoteConfig allows it, and fall back to the extends_data JSON kept in the ServerConfig
 * shared preferences, which also hold consent state, A/B values and the per-position view and
 * click records.
 */
package app.ads.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.ads.admob.AdmobAdClassNames;
import app.ads.base.model.AdRequest;
import app.ads.base.model.AdSource;
import app.ads.fan.FanAdClassNames;
import app.ads.ids.holder.AdIdKeys;
import app.ads.ids.holder.AdIdOnly;
import app.ads.ids.holder.AdIdOnlyAlt;
import app.ads.ids.holder.AdIdOnlyFan;
import app.ads.ids.holder.AdIdOnlyNative;
import app.ads.ids.holder.PositionKey;
import app.ads.self.SplashAdClassNames;
import app.ads.vk.VkAdClassNames;
import app.analytics.EventTracker;

import app.config.WorkoutCache;
import app.ui2.AppUtils;

import com.google.ads.consent.ConsentStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * Builds the result-page native waterfall by calling buildNativeAds with position key
     * R_N_WorkoutEnd, icon size -1 and width 0. As a result, the Fan entry gets no icon_size extra
     * and no entry gets cover_width.
     */
    public static ArrayList<AdSource> buildResultAds(Context context, int layoutId, String orderConfig){
        return buildNativeAds(context, layoutId, orderConfig, new PositionKey("R_N_WorkoutEnd"), -1, 0,
                new AdIdKeys("YOUR_ADMOB_UNIT_ID_RESULT_H", "", ""),
                new AdIdOnlyAlt("YOUR_FAN_PLACEMENT_ID_RESULT_H"),
                new AdIdKeys("YOUR_ADMOB_UNIT_ID_RESULT_M", "", ""),
                new AdIdOnlyNative("YOUR_VK_SLOT_ID_RESULT"),
                new AdIdKeys("YOUR_ADMOB_UNIT_ID_RESULT_R", "", ""));
    }


    /**
     * Builds six candidate native sources in a fixed order: AdMob h, Fan h, AdMob m, Vk n, AdMob r
     * and splash secondary n. An order array then picks and sorts them through parseNativeOrder. A
     * non-empty orderConfig is parsed as is. Otherwise the array stored under the position key in
     * the ad config JSON is used after its percentage entries are resolved, and if that fails the
     * built-in default order is used.
     */
    public static ArrayList<AdSource> buildNativeAds(
            Context context, int layoutId, String orderConfig, PositionKey positionKey, float preferredIconSize, float preferredWidth,
            AdIdKeys highAdmob,
            AdIdOnlyAlt highFan,
            AdIdKeys mediumAdmob,
            AdIdOnlyNative popular,
            AdIdKeys reward
    ){
        ArrayList<AdSource> outAds = new ArrayList<>();
        AdRequest adParams;
        // Each entry gets a fresh AdRequest because the variable is reused; reusing one instance
        // would make every entry share the same extras.
        adParams = new AdRequest(highAdmob.adId);
        // layoutId 0 means no layout override, so the extra is left out rather than stored as 0.
        if (layoutId != 0){
            adParams.extras.putInt("layout_id", layoutId);
        }
        // cover_width is set only for positive widths; buildResultAds passes 0, so it is skipped
        // there.
        if (preferredWidth > 0){
            adParams.extras.putFloat("cover_width", preferredWidth);
        }
        // hk_id and sg_id come from the AdIdKeys holder; buildResultAds passes empty strings for
        // both.
        adParams.extras.putString("hk_id", highAdmob.hkId);
        adParams.extras.putString("sg_id", highAdmob.sgId);
        // The sub tag h given here is what the a-n-h order tag looks up through findAd.
        outAds.add(new AdSource(AdmobAdClassNames.nativeClassName, "h", adParams));

        adParams = new AdRequest(highFan.adId);
        if (layoutId != 0){
            adParams.extras.putInt("layout_id", layoutId);
        }
        // -1 is the sentinel for no preferred icon size, and only the Fan entry reads it.
        if (preferredIconSize != -1){
            adParams.extras.putFloat("icon_size", preferredIconSize);
        }
        if (preferredWidth > 0){
            adParams.extras.putFloat("cover_width", preferredWidth);
        }
        // The no-click area is looked up by the position key in the ad_fan_no_click_area remote
        // JSON. When nothing is found, getFanNoClickArea returns null and that null is stored as
        // the extra.
        adParams.extras.putString("no_click_area", getFanNoClickArea(context, positionKey.key));
        outAds.add(new AdSource(FanAdClassNames.nativeClassName, "h", adParams));

        adParams = new AdRequest(mediumAdmob.adId);
        if (layoutId != 0){
            adParams.extras.putInt("layout_id", layoutId);
        }
        if (preferredWidth > 0){
            adParams.extras.putFloat("cover_width", preferredWidth);
        }
        adParams.extras.putString("hk_id", mediumAdmob.hkId);
        adParams.extras.putString("sg_id", mediumAdmob.sgId);
        outAds.add(new AdSource(AdmobAdClassNames.nativeClassName, "m", adParams));

        // The Vk entry gets only layout_id. Its sub tag n lets findAd return it for any non-empty
        // sub tag requested for its class.
        adParams = new AdRequest(popular.adId);
        if (layoutId != 0){
            adParams.extras.putInt("layout_id", layoutId);
        }
        outAds.add(new AdSource(VkAdClassNames.nativeClassName, "n", adParams));

        adParams = new AdRequest(reward.adId);
        if (layoutId != 0){
            adParams.extras.putInt("layout_id", layoutId);
        }
        if (preferredWidth > 0){
            adParams.extras.putFloat("cover_width", preferredWidth);
        }
        adParams.extras.putString("hk_id", reward.hkId);
        adParams.extras.putString("sg_id", reward.sgId);
        outAds.add(new AdSource(AdmobAdClassNames.nativeClassName, "r", adParams));

        // The splash secondary entry has an empty ad id and is reached only through the s tag.
        adParams = new AdRequest("");
        if (layoutId != 0){
            adParams.extras.putInt("layout_id", layoutId);
        }
        outAds.add(new AdSource(SplashAdClassNames.secondaryClassName, "n", adParams));

        // An orderConfig from the caller takes priority over any stored configuration and skips
        // the percentage filtering below. A tag:percent entry in it therefore matches no tag in
        // parseNativeOrder and is dropped.
        if(TextUtils.isEmpty(orderConfig)) {
            boolean found = false;

            // Passing null selects the ad_config entry, from remote config or, failing that, from
            // the local extends data.
            String str = getAdConfigJson(context, null);
            if (!str.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);

                    String key = positionKey.key;
                    // Example: if R_N_WorkoutEnd is missing from the JSON, the lookup falls back
                    // to AD_R_N. If AD_R_N is also missing, found stays false and the built-in
                    // order below is used.
                    if(key == null || key.equals("")){
                        key = "AD_R_N";
                    }else if(!jsonObject.has(key)){
                        key = "AD_R_N";
                    }
                    if (jsonObject.has(key)) {
                        // The value is read as a string and reparsed, so it may be stored either
                        // as a JSON array or as a string containing one. A value that is not an
                        // array throws into the outer catch and leaves found false.
                        String value = jsonObject.getString(key);

                        JSONArray jsonArray = new JSONArray(value);
                        JSONArray outArray = new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                String c = jsonArray.getString(i);

                                // "tag:percent" entries are kept with the given probability
                                if (c.contains(":")) {
                                    String arrays[] = TextUtils.split(c, ":");

                                    // Example: vk:30 gives rate 30. nextInt(100)+1 falls in
                                    // 1..100, so the tag is kept on about 30 of 100 calls, never
                                    // for rate 0 and always for 100 or more. A rate that does not
                                    // parse throws, and the inner catch drops that entry.
                                    int rate = Integer.parseInt(arrays[1].trim());

                                    if (new Random().nextInt(100)+1 <= rate){
                                        outArray.put(arrays[0].trim());
                                    }

                                } else {
                                    outArray.put(c);
                                }
                            }catch (Exception e){
                                // A bad entry skips only itself; the remaining entries are still
                                // processed.
                                e.printStackTrace();
                            }
                        }

                        // str now holds only the surviving tags and is handed to parseNativeOrder
                        // below.
                        str = outArray.toString();
                        found = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Traced through parseNativeOrder, the default order gives: a-n-h selects AdMob h,
            // f-n-h selects Fan h, and vk (added only for a ru locale) selects Vk n. Then a-n-r
            // selects AdMob r, f-n-r is dropped because the only Fan entry built above has sub tag
            // h, and s selects the splash secondary entry. The AdMob m entry is not included by
            // default.
            if(!found) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put("a-n-h");

                jsonArray.put("f-n-h");

                try {
                    // If reading the locale throws, the vk tag is left out and the rest of the
                    // default order still applies.
                    String language = context.getResources().getConfiguration().locale.getLanguage();
                    if (language.equals("ru")) {
                        jsonArray.put("vk");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                jsonArray.put("a-n-r");
                jsonArray.put("f-n-r");
                jsonArray.put("s");
                str = jsonArray.toString();
            }

            // The result replaces outAds, which parseNativeOrder also changes in place.
            outAds = parseNativeOrder(str, outAds);
        }else{
            outAds = parseNativeOrder(orderConfig, outAds);
        }

        return outAds;
    }

    //This section is for banner ads
    public static ArrayList<AdSource> buildBannerAds(Context context, int layoutId, int fanLayout, String orderConfig){
        // Builds the banner waterfall the same way as buildNativeAds, with seven candidates: AdMob
        // and Fan rewarded-class entries, an AdMob banner-class entry with sub tag m, a Vk banner
        // entry and a splash primary entry. The stored order always comes from the AD_B key, with
        // no per-position fallback. parseBannerOrder resolves it, and there the a-n-* and f-n-*
        // tags point at the rewarded-class entries.
        ArrayList<AdSource> outAds = new ArrayList<>();
        AdRequest params;

        params = new AdRequest("YOUR_ADMOB_UNIT_ID_BANNER_1");

        if (layoutId != 0){
            params.extras.putInt("layout_id", layoutId);
        }

        params.extras.putString("hk_id", "");
        params.extras.putString("sg_id", "");

        outAds.add(new AdSource(AdmobAdClassNames.rewardedClassName, "h", params));

        params = new AdRequest("YOUR_FAN_PLACEMENT_ID_BANNER");

        // fanLayout overrides layoutId for the Fan entry only; when both are 0, no layout_id is
        // set.
        if (fanLayout != 0){
            params.extras.putInt("layout_id", fanLayout);
        }else if(layoutId != 0){
            params.extras.putInt("layout_id", layoutId);
        }
        // The Fan no-click area is keyed by AD_B here, the same key used for the stored order.
        params.extras.putString("no_click_area", getFanNoClickArea(context, "AD_B"));

        outAds.add(new AdSource(FanAdClassNames.rewardedClassName, "h", params));

        params = new AdRequest("YOUR_ADMOB_UNIT_ID_BANNER_2");

        if (layoutId != 0){
            params.extras.putInt("layout_id", layoutId);
        }
        params.extras.putString("hk_id", "");
        params.extras.putString("sg_id", "");
        outAds.add(new AdSource(AdmobAdClassNames.rewardedClassName, "m", params));

        params = new AdRequest("YOUR_VK_SLOT_ID_BANNER");

        if (layoutId != 0){
            params.extras.putInt("layout_id", layoutId);
        }

        outAds.add(new AdSource(VkAdClassNames.bannerClassName, "n", params));

        // This AdMob banner-class entry gets no layout_id. It is reachable only through the a-b-m
        // tag, because a-b-h and a-b-r ask for sub tags no banner-class entry here has.
        params = new AdRequest("YOUR_ADMOB_UNIT_ID_BANNER_3");

        params.extras.putString("hk_id", "");
        params.extras.putString("sg_id", "");

        outAds.add(new AdSource(AdmobAdClassNames.bannerClassName, "m", params));

        params = new AdRequest("YOUR_ADMOB_UNIT_ID_BANNER_4");

        if (layoutId != 0){
            params.extras.putInt("layout_id", layoutId);
        }
        params.extras.putString("hk_id", "");
        params.extras.putString("sg_id", "");
        outAds.add(new AdSource(AdmobAdClassNames.rewardedClassName, "r", params));


        params = new AdRequest("");
        if (layoutId != 0){
            params.extras.putInt("layout_id", layoutId);
        }
        outAds.add(new AdSource(SplashAdClassNames.primaryClassName, "n", params));

        // Resolution works as in buildNativeAds: an orderConfig from the caller bypasses the
        // stored AD_B array and its percentage handling.
        if(TextUtils.isEmpty(orderConfig)) {
            boolean found = false;

            String str = getAdConfigJson(context, null);
            if (!str.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);

                    if (jsonObject.has("AD_B")) {
                        String value = jsonObject.getString("AD_B");

                        JSONArray jsonArray = new JSONArray(value);
                        JSONArray outArray = new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                String c = jsonArray.getString(i);

                                // "tag:percent" entries are kept with the given probability
                                if (c.contains(":")) {
                                    String arrays[] = TextUtils.split(c, ":");

                                    int rate = Integer.parseInt(arrays[1].trim());

                                    // The draw works as in buildNativeAds: with rate 50, the tag
                                    // survives when the value in 1..100 is at most 50.
                                    if (new Random().nextInt(100)+1 <= rate){
                                        outArray.put(arrays[0].trim());
                                    }

                                } else {
                                    outArray.put(c);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        str = outArray.toString();
                        found = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Through parseBannerOrder, the default banner order gives AdMob rewarded h, Fan
            // rewarded h, Vk banner (ru only), AdMob rewarded r, then the splash primary entry.
            // f-n-r finds no Fan entry with sub tag r and is dropped.
            if(!found) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put("a-n-h");
                jsonArray.put("f-n-h");

                try {
                    String language = context.getResources().getConfiguration().locale.getLanguage();
                    if (language.equals("ru")) {
                        jsonArray.put("vk");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                jsonArray.put("a-n-r");
                jsonArray.put("f-n-r");
                jsonArray.put("s");
                str = jsonArray.toString();
            }

            outAds = parseBannerOrder(str, outAds);
        }else{
            outAds = parseBannerOrder(orderConfig, outAds);
        }

        return outAds;
    }

    /**
     * Replaces the contents of sources with the entries named by the JSON array, in array order.
     * Unknown tags, and tags whose entry does not exist, are skipped, and a repeated tag adds the
     * same AdSource object again. If parsing fails anywhere, the exception is caught before clear
     * runs, so sources comes back unchanged. A null or empty order string also leaves it
     * unchanged.
     */
    public static ArrayList<AdSource> parseNativeOrder(String nativeOrder, ArrayList<AdSource> sources){
        if(nativeOrder != null && !nativeOrder.equals("")){
            try{
                JSONArray jsonArray = new JSONArray(nativeOrder);
                ArrayList<AdSource> parsedAds = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    AdSource tag = null;
                    String c = jsonArray.getString(i);
                    // a-n-x selects the AdMob native-class entry with sub tag x and f-n-x the Fan
                    // one; vk and s stand alone.
                    if(c.equals("a-n-h")){
                        tag = findAd(AdmobAdClassNames.nativeClassName, "h", sources);
                    }else if(c.equals("a-n-m")){
                        tag = findAd(AdmobAdClassNames.nativeClassName, "m", sources);
                    }else if(c.equals("a-n-r")){
                        tag = findAd(AdmobAdClassNames.nativeClassName, "r", sources);
                    }else if(c.equals("f-n-h")){
                        tag = findAd(FanAdClassNames.nativeClassName, "h", sources);
                    }else if(c.equals("f-n-r")){
                        tag = findAd(FanAdClassNames.nativeClassName, "r", sources);
                    }else if(c.equals("vk")){
                        tag = findAd(VkAdClassNames.nativeClassName, "n", sources);
                    }else if(c.equals("s")){
                        tag = findAd(SplashAdClassNames.secondaryClassName, "n", sources);
                    }
                    if(tag != null){
                        parsedAds.add(tag);
                    }
                }
                // Clearing and refilling keeps the caller's list object, so the returned list and
                // the argument are the same instance.
                sources.clear();
                sources.addAll(parsedAds);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return sources;
    }


    //This section is for interstitial ads
    public static ArrayList<AdSource> buildSplashAds(Context context, String orderConfig){
        // Builds the splash interstitial waterfall by calling buildInterstitialAds with the
        // I_Splash position key.
        return buildInterstitialAds(context, orderConfig, new PositionKey("I_Splash"),
                new AdIdKeys("YOUR_ADMOB_UNIT_ID_SPLASH_H", "", ""),
                new AdIdOnlyFan("YOUR_FAN_PLACEMENT_ID_SPLASH_H"),
                new AdIdKeys("YOUR_ADMOB_UNIT_ID_SPLASH_M", "", ""),
                new AdIdOnly("YOUR_VK_SLOT_ID_SPLASH"),
                new AdIdKeys("YOUR_ADMOB_UNIT_ID_SPLASH_R", "", ""));
    }

    /**
     * Builds five interstitial candidates (AdMob h, Fan h, AdMob m, Vk n, AdMob r) and orders them
     * through parseInterstitialOrder. The order is resolved as in buildNativeAds, but with
     * AD_INTERSTITIAL as the fallback key and no splash entry.
     */
    public static ArrayList<AdSource> buildInterstitialAds(
            Context context, String orderConfig, PositionKey positionKey,
            AdIdKeys highAdmob,
            AdIdOnlyFan highFan,
            AdIdKeys mediumAdmob,
            AdIdOnly popular,
            AdIdKeys reward
    ){
        ArrayList<AdSource> outAds = new ArrayList<>();
        AdRequest adParams;
        adParams = new AdRequest(highAdmob.adId);
        adParams.extras.putString("hk_id", highAdmob.hkId);
        adParams.extras.putString("sg_id", highAdmob.sgId);
        // ad_position_key carries the position key into the extras of the AdMob and Fan entries;
        // the Vk entry gets no extras at all.
        adParams.extras.putString("ad_position_key", positionKey.key);
        outAds.add(new AdSource(AdmobAdClassNames.interstitialClassName, "h", adParams));
        adParams = new AdRequest(highFan.adId);
        adParams.extras.putString("ad_position_key", positionKey.key);
        outAds.add(new AdSource(FanAdClassNames.interstitialClassName, "h", adParams));
        adParams = new AdRequest(mediumAdmob.adId);
        adParams.extras.putString("hk_id", mediumAdmob.hkId);
        adParams.extras.putString("sg_id", mediumAdmob.sgId);
        adParams.extras.putString("ad_position_key", positionKey.key);
        outAds.add(new AdSource(AdmobAdClassNames.interstitialClassName, "m", adParams));
        adParams = new AdRequest(popular.adId);
        outAds.add(new AdSource(VkAdClassNames.interstitialClassName, "n", adParams));
        adParams = new AdRequest(reward.adId);
        adParams.extras.putString("hk_id", reward.hkId);
        adParams.extras.putString("sg_id", reward.sgId);
        adParams.extras.putString("ad_position_key", positionKey.key);
        outAds.add(new AdSource(AdmobAdClassNames.interstitialClassName, "r", adParams));

        if(TextUtils.isEmpty(orderConfig)) {
            boolean found = false;

            String str = getAdConfigJson(context, null);
            String key = positionKey.key;
            if (!str.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    // Example: if I_Splash is missing from the config JSON, the lookup switches to
                    // AD_INTERSTITIAL. If that is missing too, the default order below is used.
                    if(key == null || key.equals("")){
                        key = "AD_INTERSTITIAL";
                    }else if(!jsonObject.has(key)){
                        key = "AD_INTERSTITIAL";
                    }

                    if (jsonObject.has(key)) {
                        String value = jsonObject.getString(key);

                        JSONArray jsonArray = new JSONArray(value);
                        JSONArray outArray = new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                String c = jsonArray.getString(i);

                                // "tag:percent" entries are kept with the given probability
                                if (c.contains(":")) {
                                    String arrays[] = TextUtils.split(c, ":");

                                    int rate = Integer.parseInt(arrays[1].trim());

                                    // Percentage entries work as in buildNativeAds: each call
                                    // draws a fresh value in 1..100 and keeps the tag when the
                                    // value is at most the rate.
                                    if (new Random().nextInt(100)+1 <= rate){
                                        outArray.put(arrays[0].trim());
                                    }

                                } else {
                                    outArray.put(c);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        str = outArray.toString();
                        found = true;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The default order gives: a-i-h selects AdMob h, f-i-h selects Fan h, a-i-r selects
            // AdMob r, and f-i-r is dropped because the only Fan entry has sub tag h. Neither the
            // AdMob m nor the Vk entry is included, and there is no locale check here.
            if(!found) {
                JSONArray jsonArray = new JSONArray();
                jsonArray.put("a-i-h");

                jsonArray.put("f-i-h");

                jsonArray.put("a-i-r");
                jsonArray.put("f-i-r");
                str = jsonArray.toString();
            }

            outAds = parseInterstitialOrder(str, outAds);
        }else{
            outAds = parseInterstitialOrder(orderConfig, outAds);
        }

        return outAds;
    }

    /**
     * Follows the same contract as parseNativeOrder, using interstitial class names and a-i-*,
     * f-i-* and vk tags. There is no s tag, matching the absence of a splash entry in
     * buildInterstitialAds.
     */
    public static ArrayList<AdSource> parseInterstitialOrder(String nativeOrder, ArrayList<AdSource> sources){
        if(nativeOrder != null && !nativeOrder.equals("")){
            try{
                JSONArray jsonArray = new JSONArray(nativeOrder);
                ArrayList<AdSource> parsedAds = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    AdSource tag = null;
                    String c = jsonArray.getString(i);
                    if(c.equals("a-i-h")){
                        tag = findAd(AdmobAdClassNames.interstitialClassName, "h", sources);
                    }else if(c.equals("a-i-m")){
                        tag = findAd(AdmobAdClassNames.interstitialClassName, "m", sources);
                    }else if(c.equals("a-i-r")){
                        tag = findAd(AdmobAdClassNames.interstitialClassName, "r", sources);
                    }else if(c.equals("f-i-h")){
                        tag = findAd(FanAdClassNames.interstitialClassName, "h", sources);
                    }else if(c.equals("f-i-r")){
                        tag = findAd(FanAdClassNames.interstitialClassName, "r", sources);
                    }else if(c.equals("vk")){
                        tag = findAd(VkAdClassNames.interstitialClassName, "n", sources);
                    }
                    if(tag != null){
                        parsedAds.add(tag);
                    }
                }
                sources.clear();
                sources.addAll(parsedAds);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return sources;
    }


    /**
     * Follows the same contract as parseNativeOrder for banner lists. The a-b-* tags look up the
     * AdMob banner class, and the a-n-* and f-n-* tags look up the rewarded classes. The f-b-*
     * tags look up FanAdClassNames.bannerClassName, under which buildBannerAds adds no entry.
     */
    public static ArrayList<AdSource> parseBannerOrder(String nativeOrder, ArrayList<AdSource> sources){
        if(nativeOrder != null && !nativeOrder.equals("")){
            try{
                JSONArray jsonArray = new JSONArray(nativeOrder);
                ArrayList<AdSource> parsedAds = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    AdSource tag = null;
                    String c = jsonArray.getString(i);
                    if(c.equals("a-b-h")){
                        tag = findAd(AdmobAdClassNames.bannerClassName, "h", sources);
                    }else if(c.equals("a-b-m")){
                        tag = findAd(AdmobAdClassNames.bannerClassName, "m", sources);
                    }else if(c.equals("a-b-r")){
                        tag = findAd(AdmobAdClassNames.bannerClassName, "r", sources);
                    }else if(c.equals("a-n-h")){
                        tag = findAd(AdmobAdClassNames.rewardedClassName, "h", sources);
                    }else if(c.equals("a-n-m")){
                        tag = findAd(AdmobAdClassNames.rewardedClassName, "m", sources);
                    }else if(c.equals("a-n-r")){
                        tag = findAd(AdmobAdClassNames.rewardedClassName, "r", sources);
                    }else if(c.equals("f-b-h")){
                        tag = findAd(FanAdClassNames.bannerClassName, "h", sources);
                    }else if(c.equals("f-b-r")){
                        tag = findAd(FanAdClassNames.bannerClassName, "r", sources);
                    }else if(c.equals("f-n-h")){
                        tag = findAd(FanAdClassNames.rewardedClassName, "h", sources);
                    }else if(c.equals("f-n-r")) {
                        tag = findAd(FanAdClassNames.rewardedClassName, "r", sources);
                    }else if(c.equals("vk")){
                        tag = findAd(VkAdClassNames.bannerClassName, "n", sources);
                    }else if(c.equals("s")){
                        tag = findAd(SplashAdClassNames.primaryClassName, "n", sources);
                    }
                    if(tag != null){
                        parsedAds.add(tag);
                    }
                }
                sources.clear();
                sources.addAll(parsedAds);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return sources;
    }

    /**
     * Returns the first entry in list whose className equals tag and whose sub tag matches. A
     * match means both sub tags are empty, or both are non-empty and either equal each other or
     * the entry's is n. An entry with sub tag n therefore answers any non-empty request for its
     * class: asking for Vk with sub r still returns the Vk n entry. Returns null when nothing
     * matches.
     */
    public static AdSource findAd(String tag, String sub, ArrayList<AdSource> list){
        for(AdSource adTag: list){
            if(adTag.className.equals(tag)){
                if(TextUtils.isEmpty(sub) && TextUtils.isEmpty(adTag.subTag)){
                    return adTag;
                }else if((!TextUtils.isEmpty(sub) && !TextUtils.isEmpty(adTag.subTag)) &&
                        (sub.equals(adTag.subTag) || "n".equals(adTag.subTag)) ){
                    return adTag;
                }
            }
        }
        return null;
    }

    public static void sendAutoAnalytics(Context context, String openType, String data){
        // Forwards to EventTracker under the auto_analytics event, passing openType and data in
        // one-element parallel arrays.
        EventTracker.track(context,"auto_analytics", new String[]{openType}, new Object[]{data});
    }

    /**
     * Throws a NullPointerException with no message when a is null, otherwise returns a unchanged,
     * so the call can wrap an expression inline.
     */
    public static <T> T requireNonNull(T a){
        if(a == null){
            throw new NullPointerException();
        }
        return a;
    }

    /**
     * Works like requireNonNull, but the exception carries the given message.
     */
    public static <T> T requireNonNullWithMessage(T a, String message){
        if(a == null){
            throw new NullPointerException(message);
        }
        return a;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast. Example: density 2.75 and 10
     * dp give 27.5 + 0.5 = 28.0, so 28 px. For negative values the cast truncates toward zero.
     */
    public static int dpToPx(Context context, float dp){
        float d = context.getResources().getDisplayMetrics().density;
        return (int)(d * dp + 0.5f);
    }

    /**
     * Looks up item as a string in two layers. First comes the remote JSON named configFile
     * (common_config when empty), consulted only if isUseRemoteConfig allows it; then comes the
     * local extends data. A layer counts only when its JSON has the key, so a missing key or any
     * parse error falls through to the next layer and finally to defaultValue.
     */
    public static String getStringConfig(Context context, String configFile, String item, String defaultValue){
        if(isUseRemoteConfig(context)) {
            try {
                if (TextUtils.isEmpty(configFile))
                    configFile = "common_config";

                String jsonConfig = RemoteConfig.getInstance().getString(configFile, "");
                if (!TextUtils.isEmpty(jsonConfig)) {
                    JSONObject jsonObject = new JSONObject(jsonConfig);

                    if (jsonObject.has(item)) {
                        // optString turns non-string values into text, so a numeric entry is
                        // returned as its string form.
                        return jsonObject.optString(item, defaultValue);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        {
            String str = AdConfig.getExtendsData(context);
            if (!str.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(str);

                    if (jsonObject.has(item)) {
                        return jsonObject.optString(item, defaultValue);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        return defaultValue;
    }

    /**
     * Reads a raw remote config string; any exception from RemoteConfig yields defValue. Unlike
     * getStringConfig, it does not check isUseRemoteConfig.
     */
    public static String getRemoteConfig(String key, String defValue) {
        String value = defValue;
        try {
            value = RemoteConfig.getInstance().getString(key, defValue);
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Returns the ad order JSON named adConfigName (ad_config when empty). That is the remote
     * value when remote config is allowed and the value is non-empty, otherwise the whole local
     * extends data string. The builders pass null and read position keys such as AD_B from the
     * result.
     */
    public static String getAdConfigJson(Context context, String adConfigName){
        if(TextUtils.isEmpty(adConfigName)){
            adConfigName = "ad_config";
        }

        String configStr = null;
        if(isUseRemoteConfig(context)) {
            try {
                String temp = RemoteConfig.getInstance().getString(adConfigName, "");
                if(!TextUtils.isEmpty(temp)) {
                    configStr = temp;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // An empty remote value, a remote failure or disabled remote config all leave configStr
        // empty and select the local copy.
        if(TextUtils.isEmpty(configStr)){
            configStr = getExtendsData(context);
        }

        return configStr;
    }

    /**
     * Reads the stored consent name, UNKNOWN when none is stored. ConsentStatus.valueOf throws
     * IllegalArgumentException for a stored string that names no constant.
     */
    public static ConsentStatus getConsentStatus(Context context) {
        SharedPreferences sharedPreferences = getServerConfigPrefs(context);
        String status = sharedPreferences.getString("consent_status", ConsentStatus.UNKNOWN.name());
        return ConsentStatus.valueOf(status);
    }

    /**
     * Stores the enum name so that getConsentStatus can map it back with valueOf; apply writes
     * asynchronously.
     */
    public static void setConsentStatus(Context context, ConsentStatus status) {
        SharedPreferences sharedPreferences = getServerConfigPrefs(context);
        sharedPreferences.edit()
                .putString("consent_status", status.name())
                .apply();
    }

    /**
     * Returns -1 when eea_status has never been stored; this class only reads the value.
     */
    public static int getEeaStatus(Context context){
        SharedPreferences sharedPreferences = getServerConfigPrefs(context);
        return sharedPreferences.getInt("eea_status", -1);
    }


    /**
     * Returns the absolute path of lib_promote_ad under the app files directory, creating the
     * folder on first use. Returns an empty string if the files directory does not exist, mkdir
     * fails or anything throws, so callers must treat empty as no directory.
     */
    public static String getLibPromoteAdPath(Context context){
        String dir = "";
        try{
            File file = context.getFilesDir();
            if(file.exists()){
                File cacheFolder = new File(file.getAbsolutePath() + File.separator + "lib_promote_ad");
                if(!cacheFolder.exists()){
                    if(cacheFolder.mkdir()){
                        dir = cacheFolder.getAbsolutePath();
                    }
                }else{
                    dir = cacheFolder.getAbsolutePath();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return dir;
    }

    /**
     * Returns the full-screen ad cache time: 5*60*1000 = 300000 by default, overridden by
     * full_ads_cache_time in the extends data. A present but non-numeric value yields 0 from
     * optLong. In debug mode, while the workout cache is refreshing, it returns 0 without reading
     * any config.
     */
    public static long getFullAdsCacheTime(Context context){
        if(AppUtils.isDebugMode(context) && WorkoutCache.getInstance().refreshing){
            return 0;
        }

        long time = 5*60*1000;
        String jsonStr = getExtendsData(context);
        if(!TextUtils.isEmpty(jsonStr)){
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                if(jsonObject.has("full_ads_cache_time")){
                    time = jsonObject.optLong("full_ads_cache_time");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        return time;
    }

    /**
     * Every value this class persists lives in the private ServerConfig preferences file returned
     * here.
     */
    public static SharedPreferences getServerConfigPrefs(Context context) {
        SharedPreferences sharedPref = null;
        try {
            sharedPref = context.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE);
        } catch (NullPointerException e) {
            e.printStackTrace();
            sharedPref = context.getSharedPreferences("ServerConfig", Context.MODE_PRIVATE);
        }
        return sharedPref;
    }

    /**
     * Resolves an A/B boolean. A non-empty remote value is first copied into ServerConfig under
     * configKey, so the last fetched value persists when remote config later returns empty. In
     * debug mode debugValue wins regardless. Otherwise the stored string, or defaultValue as true
     * or false, is compared with the exact string true, so any other stored value, such as 1 or
     * TRUE, gives false.
     */
    public static boolean getBooleanAbConfig(Context context, String configKey, boolean defaultValue, boolean debugValue) {
        String value = getRemoteConfig(configKey, "");
        // Logs every lookup, empty values included, at error level under the ABTestConfig tag.
        Log.e("ABTestConfig", configKey + ":" + value);
        if (!value.equals("")) {
            SharedPreferences sharedPreferences = getServerConfigPrefs(context);
            sharedPreferences.edit().putString(configKey, value).apply();
        }

        if (AppUtils.isDebugMode(context)) {
            return debugValue;
        } else {
            String saveValue = defaultValue ? "true" : "false";
            return getServerConfigPrefs(context).getString(configKey, saveValue)
                    .equals("true");
        }
    }

    /**
     * Integer lookup in common_config, then the extends data, then defaultValue.
     */
    public static int getConfigInt(Context context, String key, int defaultValue){
        return getConfigIntWithKey(context, null, key, defaultValue);
    }

    /**
     * Uses the same layering as getStringConfig, but for ints. The remote JSON named configKey
     * (common_config when empty) is consulted only when isUseRemoteConfig allows it, then the
     * local extends data. optInt returns defaultValue for a present key whose value is not
     * numeric, and a present key in the remote layer ends the search even then.
     */
    public static int getConfigIntWithKey(Context context, String configKey, String key, int defaultValue){
        int value;
        if(isUseRemoteConfig(context)) {
            try {
                if (TextUtils.isEmpty(configKey)) {
                    configKey = "common_config";
                }
                String remoteConfigStr = RemoteConfig.getInstance().getString(configKey, "");
                if(!TextUtils.isEmpty(remoteConfigStr)){
                    JSONObject jsonObject = new JSONObject(remoteConfigStr);

                    if (jsonObject.has(key)) {
                        value = jsonObject.optInt(key, defaultValue);
                        return value;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        String extendsData = getExtendsData(context);
        if (!extendsData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(extendsData);
                if (jsonObject.has(key)) {
                    value = jsonObject.optInt(key, defaultValue);
                    return value;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        value = defaultValue;
        return value;
    }

    /**
     * True only when the extends data holds show_rate_guide equal to 1. A missing key, other
     * numbers, empty data or invalid JSON all give false, and remote config is not consulted.
     */
    public static boolean isShowRateGuide(Context context){
        boolean show = false;
        String extendsData = getExtendsData(context);
        if (!extendsData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(extendsData);
                if (jsonObject.has("show_rate_guide")) {
                    show = jsonObject.optInt("show_rate_guide", 0)==1;
                    return show;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return show;
    }

    /**
     * A/B flag with default true; in debug mode, the WorkoutCache rtlHint value is returned
     * instead.
     */
    public static boolean isShowRateInResultPage(Context context){
        return getBooleanAbConfig(context, "show_rate_in_result_page", true, WorkoutCache.getInstance().rtlHint);
    }

    /**
     * Remote config stays on unless the local extends data explicitly sets use_remote_config to
     * something other than 1. Missing data, a missing key, invalid JSON and a non-numeric value
     * (optInt falls back to 1) all keep it on.
     */
    public static boolean isUseRemoteConfig(Context context){
        String extendsData = getExtendsData(context);
        if(!TextUtils.isEmpty(extendsData)) {
            try {
                JSONObject jsonObject = new JSONObject(extendsData);
                if(jsonObject.has("use_remote_config")){
                    return jsonObject.optInt("use_remote_config", 1)==1;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * The extends_data string is the local JSON fallback that the config helpers here share. It is
     * empty when never stored, and this class only reads it.
     */
    public static String getExtendsData(Context context){
        SharedPreferences sharedPreferences = getServerConfigPrefs(context);
        return sharedPreferences.getString("extends_data", "");
    }

    /**
     * Reads use_old_admob_id through getConfigIntWithKey, where configKey names the remote JSON
     * and null means common_config; returns 0 when unset.
     */
    public static int getUseOldAdmobId(Context context, String configKey){
        return getConfigIntWithKey(context, configKey, "use_old_admob_id", 0);
    }

    /**
     * True only when use_adx_id resolves to exactly 1 through the same layered lookup.
     */
    public static boolean isUseAdxId(Context context, String configKey){
        return getConfigIntWithKey(context, configKey, "use_adx_id", 0)==1;
    }

    /**
     * Reports whether any network the ConnectivityManager knows is connected. Before Lollipop it
     * walks getAllNetworkInfo; from Lollipop on, it queries getNetworkInfo for each entry of
     * getAllNetworks. Null arrays, null entries, a null manager and any exception all end as
     * false.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean connectedNetWork = false;
        try{
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    @SuppressWarnings("deprecation") NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                    if (networkInfos != null) {
                        for (int i = 0; i < networkInfos.length; i++) {
                            if (networkInfos[i] != null) {
                                if (networkInfos[i].isConnected()) {
                                    connectedNetWork = true;
                                    break;
                                }
                            }
                        }

                    }
                } else {
                    Network[] networks = connectivityManager.getAllNetworks();
                    if (networks != null) {
                        for (int i = 0; i < networks.length; i++) {
                            NetworkInfo info = connectivityManager.getNetworkInfo(networks[i]);
                            if (info != null) {
                                if (info.isConnected()) {
                                    connectedNetWork = true;
                                    break;
                                }
                            }

                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return connectedNetWork;
    }

    public static void setExitAdCode(Context context, String adCode) {
        // Empty codes are ignored, so a stored code is never cleared here. adCode must not be
        // null, since equals is called on it.
        if (!adCode.equals("")) {
            getServerConfigPrefs(context).edit().putString("exitadCode", adCode).apply();
        }
    }

    /**
     * Returns the stored self_ads string, empty when unset; this class never writes it.
     */
    public static String getFullSelfAdsPlaceholder(Context context){
        return getServerConfigPrefs(context).getString("self_ads", "");
    }


    /**
     * Counts views per ad key and position in the ad_view_count preference, stored as JSON shaped
     * {position: [{key: count}, ...]}. Example: a first call with key k at position 3 stores {3:
     * [{k: 1}]}, a second gives {3: [{k: 2}]}, and key j then appends {j: 1} to the same array. If
     * the stored JSON cannot be parsed, the exception is caught and nothing is written.
     */
    public static void recordAdView(Context context, String key, int position){
        String adViewCacheStr = getServerConfigPrefs(context).getString("ad_view_count", "");

        try {
            if (!adViewCacheStr.equals("")) {
                JSONObject jsonObject = new JSONObject(adViewCacheStr);
                // Positions are stored as string keys, so the int is concatenated onto an empty
                // string.
                if (jsonObject.has(""+position)) {
                    JSONArray jsonArray = jsonObject.optJSONArray(""+position);
                    JSONArray adsArray = new JSONArray();
                    boolean found = false;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject adObject = jsonArray.getJSONObject(i);
                        if (adObject.has(key)) {
                            int count = adObject.optInt(key);
                            count++;
                            // The matched object is replaced by a fresh one holding only the
                            // incremented count, in the same array slot.
                            JSONObject adJSONObject = new JSONObject();
                            adJSONObject.put(key, count);
                            adsArray.put(adJSONObject);
                            found = true;
                        } else {
                            adsArray.put(adObject);
                        }
                    }
                    if (!found) {
                        JSONObject adObject = new JSONObject();
                        adObject.put(key, 1);
                        adsArray.put(adObject);
                    }
                    // remove then put replaces the array stored under the position key.
                    jsonObject.remove(""+position);
                    jsonObject.put(""+position, adsArray);
                } else {
                    JSONObject adObject = new JSONObject();
                    adObject.put(key, 1);
                    JSONArray adsArray = new JSONArray();
                    adsArray.put(adObject);
                    jsonObject.put(""+position, adsArray);
                }
                getServerConfigPrefs(context).edit().putString("ad_view_count", jsonObject.toString())
                        .apply();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONObject adObject = new JSONObject();
                adObject.put(key, 1);
                JSONArray adsArray = new JSONArray();
                adsArray.put(adObject);
                jsonObject.put(""+position, adsArray);
                getServerConfigPrefs(context).edit().putString("ad_view_count", jsonObject.toString())
                        .apply();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the count from the first object in the position's array that has key. Returns 0 when
     * the preference, position or key is missing or the JSON is invalid.
     */
    public static int getAdViewCount(Context context, String key, int position){
        String adViewCacheStr = getServerConfigPrefs(context).getString("ad_view_count", "");
        if(!adViewCacheStr.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adViewCacheStr);

                JSONArray jsonArray = jsonObject.optJSONArray(""+position);
                if(jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject adObject = jsonArray.getJSONObject(i);
                        if (adObject.has(key)) {
                            return adObject.optInt(key);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Keeps a most-recent-first list of clicked ad keys per position in the ad_click_cache
     * preference. Keys are not deduplicated, so clicking the same key twice stores it twice. If
     * the stored JSON cannot be parsed, the exception is caught and nothing is written.
     */
    public static void recordAdClick(Context context, String key, int position){
        String adClickCacheStr = getServerConfigPrefs(context).getString("ad_click_cache", "");
        try {
            if (!adClickCacheStr.equals("")) {
                JSONObject jsonObject = new JSONObject(adClickCacheStr);
                JSONArray jsonArray = jsonObject.optJSONArray(""+position);
                JSONArray resultArray = new JSONArray();
                if (jsonArray != null) {
                    // newest click first, keeping at most ten entries
                    resultArray.put(key);
                    // Copies at most nine older entries to indexes 1..9, behind the new key at
                    // index 0. Example: ten stored keys a..j plus a new click k give [k, a, ...,
                    // i], dropping j.
                    for (int i = 0; i < jsonArray.length() && i < 9; i++) {
                        resultArray.put(i + 1, jsonArray.get(i));
                    }
                } else {
                    resultArray.put(key);
                }
                jsonObject.put(""+position, resultArray);
                getServerConfigPrefs(context).edit().putString("ad_click_cache", jsonObject.toString())
                        .apply();
            } else {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(key);
                jsonObject.put(""+position, jsonArray);
                getServerConfigPrefs(context).edit().putString("ad_click_cache", jsonObject.toString())
                        .apply();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * True when key is among the recent clicks stored for position. Those hold at most ten keys,
     * so an older click that has been pushed out returns false.
     */
    public static boolean isAdClicked(Context context, String key, int position){
        String adClickCacheStr = getServerConfigPrefs(context).getString("ad_click_cache", "");
        if(!adClickCacheStr.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(adClickCacheStr);

                JSONArray jsonArray = jsonObject.optJSONArray(""+position);
                if(jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements are compared with equals, so a non-string element never matches
                        // a string key.
                        if (jsonArray.get(i).equals(key)) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True when title contains any substring from the remote ad_key_words_filter JSON array;
     * matching is case-sensitive. The default [] matches nothing, an empty title always gives
     * false, and an empty string entry matches every non-empty title. Invalid JSON gives false,
     * and isUseRemoteConfig is not consulted.
     */
    public static boolean containsKeyWordFilter(Context context, String title){
        String filtersString = getRemoteConfig("ad_key_words_filter", "[]");
        if(!TextUtils.isEmpty(filtersString) && !TextUtils.isEmpty(title)){
            try {
                JSONArray jsonArray = new JSONArray(filtersString);
                for(int i=0;i<jsonArray.length();i++){
                    String c = jsonArray.getString(i);
                    if(title.contains(c)){
                        return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns the string stored under position in the remote ad_fan_no_click_area JSON object.
     * Returns null, not an empty string, when the config or position is empty, the key is missing
     * or the JSON is invalid. buildNativeAds and buildBannerAds pass that null straight into the
     * request extras.
     */
    public static String getFanNoClickArea(Context context, String position){
        String fanNoClickArea = getRemoteConfig("ad_fan_no_click_area", "");
        if(!TextUtils.isEmpty(fanNoClickArea) && !TextUtils.isEmpty(position)){
            try {
                JSONObject jsonObject = new JSONObject(fanNoClickArea);
                if(jsonObject.has(position)){
                    return jsonObject.getString(position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

}
