// Stand-in for Firebase Remote Config: com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo,
// reporting that no fetch has happened.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    public long getFetchTimeMillis() {
        return -1L;
    }

    public int getLastFetchStatus() {
        return FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET;
    }
}
