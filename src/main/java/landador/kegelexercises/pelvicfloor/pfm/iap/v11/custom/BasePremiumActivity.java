/*
 * Adds in-app billing to BaseActivity through one PurchaseManager per activity instance, created
 * in onCreate and disposed and nulled in onDestroy. Purchase results come back through
 * onActivityResult, which forwards them to the manager's IabHelper. launchPurchase, queryInventory
 * and consumePurchases all read iapManager first and do nothing when it is null. queryInventory
 * and consumePurchases also require the manager's setupComplete flag.
 */
package landador.kegelexercises.pelvicfloor.pfm.iap.v11.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.iap.billing.ConsumeRunnable;
import app.iap.billing.Purchase;

import app.iap.purchase.ConsumeListener;
import app.iap.purchase.PurchaseManager;
import app.iap.purchase.SkuUtils;

import app.util.AppUtils;

import lib.services.availability.AvailabilityChecker;

import java.util.ArrayList;
import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

public abstract class BasePremiumActivity extends BaseActivity {
    public PurchaseManager iapManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded before super, so the helper sees the result for request code 121 used by
        // launchPurchase. A failure is logged as an iap event and does not stop the super call.
        if (iapManager != null) {
            try {
                // Pass on the activity result to the helper for handling
                iapManager.iabHelper.handleActivityResult( requestCode, resultCode, data );
            } catch ( Exception e ) {
                e.printStackTrace();
                AppUtils.logEvent(iapManager.activity, "iap_exceptrion", "mihha " + e);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, so initContent, which BaseActivity.onCreate calls, still
        // sees iapManager as null.
        iapManager = new PurchaseManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (iapManager!=null) {
            try {
                iapManager.iabHelper.dispose();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Once nulled, the purchase methods below do nothing if called after destruction.
        iapManager = null;
    }

    /**
     * Consumes at most one purchase: the first with item type "inapp" in the purchase list of
     * app.iap.PurchaseManager, looked up by the manager's app context. new Handler() binds to the
     * calling thread's Looper, so this must be called on a thread that has one. The consume work
     * itself runs on a new thread.
     */
    public final void consumePurchases() {
        try {
            PurchaseManager manager = iapManager;
            if (manager != null && manager.setupComplete) {
                Purchase inappPurchase = null;
                for (Purchase purchase : app.iap.PurchaseManager.companion.getInstance(manager.appContext).purchases) {
                    if ("inapp".equals(purchase.getItemType())) {
                        inappPurchase = purchase;
                        break;
                    }
                }
                if (inappPurchase == null) {
                    return;
                }
                IabHelper helper = manager.iabHelper;
                ConsumeListener listener = new ConsumeListener(manager);
                helper.checkNotDisposed();
                helper.checkSetupDone("consume");
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(inappPurchase);
                Handler handler = new Handler();
                helper.flagStartAsync("consume");
                // consume on a background thread
                new Thread(new ConsumeRunnable(helper, purchases, listener, handler)).start();
            }
        } catch (Throwable t) {
            // Any throwable from the checks, the lookup or starting the thread reaches the caller
            // unchanged, checked or not.
            throw rethrow(t);
        }
    }

    /**
     * priceType selects the SKU through SkuUtils. A nonzero availability result shows the failure
     * dialog with code 4 and starts nothing. Test SKUs are launched as "subs" and all others as
     * "inapp", both with request code 121. An exception while launching is logged and shows the
     * dialog with code 5.
     */
    public final void launchPurchase(AppCompatActivity activity, int priceType) {
        PurchaseManager manager = iapManager;
        if (manager != null) {
            String sku = SkuUtils.getSku(priceType);
            if (AvailabilityChecker.instance.checkAvailability(manager.appContext) != 0) {
                manager.showPurchaseFailedDialog(activity, 4);
            } else {
                try {
                    if (SkuUtils.isTestSku(sku)) {
                        manager.iabHelper.launchPurchaseFlow(activity, sku, "subs", null, 121, manager, "");
                    } else {
                        manager.iabHelper.launchPurchaseFlow(activity, sku, "inapp", null, 121, manager, "");
                    }
                } catch (Exception e) {
                    AppUtils.logEvent(activity, "iap_exceptrion", "Iapp-" + e);
                    e.printStackTrace();
                    manager.showPurchaseFailedDialog(activity, 5);
                }
            }
        }
    }

    public final void queryInventory() {
        PurchaseManager manager = iapManager;
        if (manager != null && manager.setupComplete) {
            try {
                IabHelper helper = manager.iabHelper;
                List<String> inappSkus = SkuUtils.getRemoveAdsSkus();
                // Asks for the remove-ads SKUs and the test SKUs, with manager as the listener.
                // Exceptions are only logged, so the caller gets no signal of failure.
                helper.queryInventoryAsync(true, inappSkus, SkuUtils.getTestSkus(), manager);
            } catch (Exception e) {
                AppUtils.logEvent(manager.activity, "iap_exceptrion", "Iape-" + e);
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original Throwable propagate as is, and the declared return type lets callers write
        // throw rethrow(t).
        throw (T) thrown;
    }
}
