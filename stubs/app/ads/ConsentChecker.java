// Stand-in for the ad/privacy consent SDK: no consent service here, so nothing is denied or blocked
// (every check answers false) and the consent and contact screens are not shown.
package app.ads;

import android.app.Activity;
import android.content.Context;

public class ConsentChecker {
    public static class Config {
        public String publisherId;
        public String privacyPolicyUrl;
        public boolean debug;
    }

    public static void check() {
    }

    public static void check(Activity activity, Config config) {
    }

    public static boolean isConsentDenied(Context context) {
        return false;
    }

    public static boolean isBlocked(Context context, String label, boolean force) {
        return false;
    }

    public static void openContact(Context context, String title, int color, String email) {
    }
}
