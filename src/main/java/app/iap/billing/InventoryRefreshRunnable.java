/*
 * Runs an inventory query on a background thread. It turns the outcome into a result and an
 * inventory, then posts both back through the handler.
 */
package app.iap.billing;

import android.os.Handler;

import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabException;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public class InventoryRefreshRunnable implements Runnable {

    public final IabHelper helper;

    public final boolean includeSkuDetails;

    public final List skus;

    public final List subsSkus;

    public final IabHelper.OnQueryInventoryFinishedListener listener;

    public final Handler handler;

    public InventoryRefreshRunnable(IabHelper iabHelper, boolean isIncludeSkuDetails, List list, List list1, IabHelper.OnQueryInventoryFinishedListener queryInventoryFinishedListener, Handler handler) {
        this.helper = iabHelper;
        this.includeSkuDetails = isIncludeSkuDetails;
        this.skus = list;
        this.subsSkus = list1;
        this.listener = queryInventoryFinishedListener;
        this.handler = handler;
    }

    @Override
    public void run() {
        Inventory inventory;
        // Starts as success and is replaced only if queryInventory throws.
        IabResult iabResult = new IabResult(0, "Inventory refresh successful.");
        try {
            // The flag and both sku lists are passed unchanged to the helper.
            inventory = this.helper.queryInventory(this.includeSkuDetails, this.skus, this.subsSkus);
        } catch (IabException e) {
            iabResult = e.getResult();
            // On failure the listener receives a null inventory together with the exception's
            // result.
            inventory = null;
        }

        // Runs on both the success and the failure path, before the listener is notified.
        this.helper.endAsync();
        if (!this.helper.disposed && this.listener != null) {
            // Skipped when the helper has been disposed or no listener was set.
            this.handler.post(new InventoryCallbackRunnable(this, iabResult, inventory));
        }
    }
}
