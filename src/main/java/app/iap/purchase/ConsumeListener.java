/*
 * Callback for finished consume requests. On success it shows a long toast with the consumed SKU,
 * using the application context of the PurchaseManager it was built with; failures show nothing.
 */
package app.iap.purchase;

import android.content.Context;
import android.widget.Toast;

import app.iap.billing.IabResult;
import app.iap.billing.Purchase;

import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public final class ConsumeListener implements IabHelper.OnConsumeFinishedListener {
    public final PurchaseManager manager;

    public final void onConsumeFinished(Purchase consumePurchase, IabResult result) {
        if (result.isSuccess()) {
            Context appContext = this.manager.appContext;
            Toast.makeText(appContext, "清除成功 " + consumePurchase.sku, 1).show();
        }
    }

    public ConsumeListener(PurchaseManager manager) {
        this.manager = manager;
    }
}
