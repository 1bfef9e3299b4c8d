// Stand-in for the Google Play services availability check (GoogleApiAvailability): Play services
// are not on this host, so it answers 1 (SERVICE_MISSING); 0 would mean available.
package lib.services.availability;

import android.content.Context;

public class AvailabilityChecker {
    public static final AvailabilityChecker instance = new AvailabilityChecker();

    public int checkAvailability(Context context) {
        return 1;
    }
}
