/*
 * Wraps Firebase Remote Config string lookups behind one eagerly created instance.
 */
package app.ads.config;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Reads Firebase Remote Config values; an empty value gives the caller's default.
 */
public class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    public String getString(String key, String defaultValue) {
        String value = FirebaseRemoteConfig.getInstance().getString(key);
        // Remote Config gives an empty string for an unknown key, so a missing key and a key set
        // to empty both return defaultValue.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }
}
