// Stand-in for the ad/privacy consent SDK: no consent service here, so nothing is denied or blocked
// (every check answers false) and no consent screen is shown. openContact opens the privacy-policy
// page that check was given, in a view intent.
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ConsentChecker {
    public static class Config {
        public String publisherId;
        public String privacyPolicyUrl;
        public boolean debug;
    }

    public static void check() {
    }

    private static String privacyPolicyUrl;

    public static void check(Activity activity, Config config) {
        privacyPolicyUrl = config.privacyPolicyUrl;
    }

    public static boolean isConsentDenied(Context context) {
        return false;
    }

    public static boolean isBlocked(Context context, String label, boolean force) {
        return false;
    }

    public static void openContact(Context context, String title, int color, String email) {
        if (privacyPolicyUrl == null) {
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
