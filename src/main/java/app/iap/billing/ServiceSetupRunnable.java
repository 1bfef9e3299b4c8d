/*
 * Runs the billing service setup after binding. It checks in-app support at API 3 and subscription
 * support at API 5 or 3, records the flags on the helper, and marks setup done. Exactly one of
 * three runnables is then posted to the helper's handler to tell the listener the outcome.
 */
package app.iap.billing;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public class ServiceSetupRunnable implements Runnable {
    public final BillingServiceConnection owner;

    public final IBinder binder;

    public ServiceSetupRunnable(BillingServiceConnection owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    public void run() {
        IabHelper.logMessage(this.owner.helper, "Billing service connected.");
        try {
            // Wraps the raw binder in the AIDL interface. Every support check after this goes
            // through that interface.
            this.owner.helper.service = IInAppBillingService.Stub.asInterface(this.binder);
            String packageName = this.owner.helper.context.getPackageName();
            IabHelper.logMessage(this.owner.helper, "Checking for in-app billing 3 support.:");
            // A nonzero response means in-app billing at API 3 is unsupported, so setup stops.
            int b = this.owner.helper.service.isBillingSupported(3, packageName, "inapp");
            IabHelper.logMessage(this.owner.helper, "response response");
            // setupDone stays false on this path. With no handler, the listener is never told
            // anything.
            if (b != 0) {
                if (this.owner.helper.handler != null) {
                    this.owner.helper.handler.post(new V3CheckErrorRunnable(this, b));
                    return;
                }
                return;
            }
            IabHelper.logMessage(this.owner.helper, "In-app billing version 3 supported for " + packageName);
            // A zero response at API 5 for "subs" sets subscriptionUpdateSupported.
            if (this.owner.helper.service.isBillingSupported(5, packageName, "subs") == 0) {
                IabHelper.logMessage(this.owner.helper, "Subscription re-signup AVAILABLE.");
                this.owner.helper.subscriptionUpdateSupported = true;
            } else {
                IabHelper.logMessage(this.owner.helper, "Subscription re-signup not available.");
                this.owner.helper.subscriptionUpdateSupported = false;
            }
            // Update support implies basic subscription support, so the API 3 subscription check
            // is done only when update support is missing.
            if (this.owner.helper.subscriptionUpdateSupported) {
                this.owner.helper.subscriptionsSupported = true;
            } else {
                int b2 = this.owner.helper.service.isBillingSupported(3, packageName, "subs");
                if (b2 == 0) {
                    IabHelper.logMessage(this.owner.helper, "Subscriptions AVAILABLE.");
                    this.owner.helper.subscriptionsSupported = true;
                } else {
                    IabHelper.logMessage(this.owner.helper, "Subscriptions NOT AVAILABLE. Response: " + b2);
                    this.owner.helper.subscriptionsSupported = false;
                    // Clears update support again so the two flags stay consistent when
                    // subscriptions are unavailable.
                    this.owner.helper.subscriptionUpdateSupported = false;
                }
            }
            // Set only after every check has passed and the flags are recorded.
            this.owner.helper.setupDone = true;
            if (this.owner.helper.handler != null) {
                this.owner.helper.handler.post(new SetupSuccessRunnable(this));
            }
        } catch (Exception e) {
            if (this.owner.helper.handler != null) {
                this.owner.helper.handler.post(new RemoteErrorRunnable(this));
            }
            e.printStackTrace();
        }
    }
}
