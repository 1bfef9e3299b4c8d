/*
 * Builds JSON-style array strings of ad keys for the native and interstitial request builders,
 * choosing keys by six public static boolean flags. Each getter returns an array only when
 * AppUtils.isDebugMode reports debug mode, and an empty string otherwise. The flags are mutable
 * shared state read at call time, so changing one affects the next call of either getter.
 */
package app.ads.config2;

import android.content.Context;

import app.ui2.AppUtils;

// ad keys config
public class AdKeyConfig {
    final static String K_NATIVE_AD_HOME = "a-n-h";

    final static String K_NATIVE_AD_MAIN = "a-n-m";

    final static String K_NATIVE_AD_RECORD = "a-n-r";

    final static String K_NATIVE_AD_FULL = "f-n-h";

    final static String K_NATIVE_AD_VK = "vk";

    final static String K_NATIVE_AD_SORT = "s";


    final static String K_INTERSTITIAL_AD_HOME = "a-i-h";
    final static String K_INTERSTITIAL_AD_RECORD = "a-i-r";
    final static String K_INTERSTITIAL_AD_FULL = "f-i-h";


    /**
     * Enabled native ad keys as a JSON array in debug mode, else an empty string.
     */
    public static String getNativeAdKeys(Context context) {
        StringBuilder builder = new StringBuilder();
        if (AppUtils.isDebugMode(context)) {

            builder.append("[");

            if (homeAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_HOME).append("\",");
            }
            if (mainAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_MAIN).append("\",");
            }
            if (recordAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_RECORD).append("\",");
            }
            if (fullHomeAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_FULL).append("\",");
            }
            if (vkAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_VK).append("\",");
            }

            if (sAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_SORT).append("\",");
            }

            builder.append("]");

            // Every key is appended with a trailing comma, so the last entry leaves ",]" and the
            // replace turns it into valid JSON. Example: with only home and vk enabled the builder
            // holds ["a-n-h","vk",] and the result is ["a-n-h","vk"]. With no flag set the builder
            // holds "[]", the replace finds nothing, and "[]" is returned.
            return builder.toString().replace(",]", "]");

        }
        // Outside debug mode the builder is never used and the request builders receive this empty
        // string.
        return "";
    }


    /**
     * Enabled interstitial ad keys as a JSON array in debug mode, else an empty string.
     */
    public static String getInterstitialAdKeys(Context context) {
        StringBuilder builder = new StringBuilder();
        if (AppUtils.isDebugMode(context)) {

            builder.append("[");

            if (homeAdEnabled) {
                builder.append("\"").append(K_INTERSTITIAL_AD_HOME).append("\",");
            }
            if (recordAdEnabled) {
                builder.append("\"").append(K_INTERSTITIAL_AD_RECORD).append("\",");
            }
            if (fullHomeAdEnabled) {
                builder.append("\"").append(K_INTERSTITIAL_AD_FULL).append("\",");
            }

            // The interstitial list reuses the native vk key, so when vkAdEnabled is true both
            // lists contain the same "vk" entry.
            if (vkAdEnabled) {
                builder.append("\"").append(K_NATIVE_AD_VK).append("\",");
            }

            builder.append("]");

            return builder.toString().replace(",]", "]");

        }
        return "";
    }

    /**
     * All flags default to true, so in debug mode both lists hold every key until a caller clears
     * a flag. homeAdEnabled, recordAdEnabled, fullHomeAdEnabled and vkAdEnabled gate entries in
     * both lists, while mainAdEnabled and sAdEnabled gate only the native list.
     */
    public static boolean homeAdEnabled = true;

    public static boolean mainAdEnabled = true;

    public static boolean recordAdEnabled = true;

    public static boolean fullHomeAdEnabled = true;

    public static boolean vkAdEnabled = true;

    public static boolean sAdEnabled = true;
}
