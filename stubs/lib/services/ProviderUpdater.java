// Stand-in for the Google Play services security provider update (ProviderInstaller): Play services
// are not on this host, so there is nothing to install.
package lib.services;

import android.content.Context;

public class ProviderUpdater {
    public static void install(Context context) {
    }
}
