// Stand-in for the analytics SDK (event tracking): no analytics service here, so every call is a no-op.
package app.analytics;

import android.content.Context;

public class EventTracker {
    public static void logEvent(Context context, String category, String label) {
    }

    public static void sendEvent(Context context, String category, String label) {
    }

    public static void trackEvent(Context context, String category, String label) {
    }

    public static void trackEvent(Context context, String category, String[] keys, String[] values) {
    }

    public static void track(Context context, String category, String[] keys, Object[] values) {
    }
}
