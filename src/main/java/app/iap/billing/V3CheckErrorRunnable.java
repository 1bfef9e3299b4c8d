/*
 * Posted when the API 3 in-app support check fails, to report that response code and mark
 * subscriptions unsupported.
 */
package app.iap.billing;

public class V3CheckErrorRunnable implements Runnable {
    public final ServiceSetupRunnable owner;
    public final int responseCode;

    public V3CheckErrorRunnable(ServiceSetupRunnable owner, int responseCode) {
        this.owner = owner;
        this.responseCode = responseCode;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.owner.listener != null) {
            // Passes the service's nonzero response code through, so the listener sees the real
            // reason.
            this.owner.owner.listener.onSetupFinished(new IabResult(this.responseCode, "Error checking for billing v3 support."));
        }
        // Both flags are cleared after the listener returns, so the listener sees them as they
        // were before.
        this.owner.owner.helper.subscriptionsSupported = false;
        this.owner.owner.helper.subscriptionUpdateSupported = false;
    }
}
