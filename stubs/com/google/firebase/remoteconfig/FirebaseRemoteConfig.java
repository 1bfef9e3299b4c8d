// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig):
// a fetch completes with nothing new, so every value answers its default ("" for a string).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Void> fetch() {
        return new Task<>(null, null);
    }

    /**
     * The interval is ignored; the real fetch serves its cache when the last fetch is younger than
     * the interval.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return new Task<>(null, null);
    }

    public Task<Boolean> activate() {
        return new Task<>(false, null);
    }

    public String getString(String key) {
        return DEFAULT_VALUE_FOR_STRING;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo();
    }
}
