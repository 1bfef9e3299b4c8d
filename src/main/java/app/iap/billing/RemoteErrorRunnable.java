/*
 * Posted when service setup throws, to report the failure to the setup listener.
 */
package app.iap.billing;

public class RemoteErrorRunnable implements Runnable {
    public final ServiceSetupRunnable owner;

    public RemoteErrorRunnable(ServiceSetupRunnable owner) {
        this.owner = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.owner.owner.listener != null) {
            // Uses -1001 for every exception caught during setup, whatever its actual cause.
            this.owner.owner.listener.onSetupFinished(new IabResult(-1001, "RemoteException while setting up in-app billing."));
        }
    }
}
