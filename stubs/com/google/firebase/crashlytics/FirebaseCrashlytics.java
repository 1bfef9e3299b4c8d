// Stand-in for Firebase Crashlytics (crash reporting): no crash service here, so every call is a no-op.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void log(String message) {
    }

    public void recordException(Throwable throwable) {
    }
}
