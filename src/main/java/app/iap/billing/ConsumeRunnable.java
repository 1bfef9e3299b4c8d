/*
 * Consumes a list of purchases off the caller's thread. It collects one IabResult per purchase,
 * then posts the outcome to the listener's handler.
 */
package app.iap.billing;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabException;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public class ConsumeRunnable implements Runnable {

    public final List purchases;

    public final IabHelper.OnConsumeFinishedListener listener;

    public final Handler handler;

    public final IabHelper helper;

    public ConsumeRunnable(IabHelper iabHelper, List list, IabHelper.OnConsumeFinishedListener consumeFinishedListener, Handler handler) {
        this.helper = iabHelper;
        this.purchases = list;
        this.listener = consumeFinishedListener;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Results stay in the same order as the purchases. A failed consume records the
        // exception's result and the loop moves on to the next purchase.
        List iabResults = new ArrayList<>();
        for (Purchase purchase : (List<Purchase>) purchases) {
            try {
                this.helper.consume(purchase);
                // Code 0 is the success code IabResult.isSuccess checks for.
                iabResults.add(new IabResult(0, "Successful consume of sku " + purchase.sku));
            } catch (IabException e) {
                iabResults.add(e.getResult());
            }
        }
        // Called after every purchase is tried, whether or not any failed, and before the callback
        // is posted.
        this.helper.endAsync();
        // Nothing is reported if the helper was disposed during the work or no listener was given.
        if (!this.helper.disposed && this.listener != null) {
            this.handler.post(new ConsumeCallbackRunnable(this, iabResults));
        }
        boolean disposed = this.helper.disposed;
    }
}
