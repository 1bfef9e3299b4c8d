/*
 * Posted after a successful setup to report success to the listener.
 */
package app.iap.billing;

public class SetupSuccessRunnable implements Runnable {
    public final ServiceSetupRunnable owner;

    public SetupSuccessRunnable(ServiceSetupRunnable owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.owner.listener != null) {
            // Always reports code 0, so isSuccess is true for this result.
            this.owner.owner.listener.onSetupFinished(new IabResult(0, "Setup successful."));
        }
    }
}
