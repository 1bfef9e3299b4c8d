/*
 * Connection callbacks for the billing service. On connect, the binder goes to a new
 * ServiceSetupRunnable thread that runs the support checks. On disconnect, the helper's service
 * reference is cleared so later calls do not reach a dead binder.
 */
package app.iap.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public class BillingServiceConnection implements ServiceConnection {
    public final IabHelper helper;

    public final IabHelper.OnSetupFinishedListener listener;

    public BillingServiceConnection(IabHelper iabHelper, IabHelper.OnSetupFinishedListener setupFinishedListener) {
        this.helper = iabHelper;
        this.listener = setupFinishedListener;
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        IabHelper.logMessage(this.helper, "Billing service disconnected.");
        this.helper.service = null;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder binder) {
        // Does nothing once the helper is disposed. Otherwise the remote isBillingSupported calls
        // in ServiceSetupRunnable run off the thread that delivers this callback.
        if (!this.helper.disposed) {
            new Thread(new ServiceSetupRunnable(this, binder)).start();
        }
    }
}
