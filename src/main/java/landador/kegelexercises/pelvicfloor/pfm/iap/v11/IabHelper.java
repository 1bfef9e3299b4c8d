/*
 * Drives in-app billing version 3 for one context: startSetup binds the store's billing service,
 * and purchases, inventory queries and consumes then go through that service object. Every public
 * operation first checks that the helper is not disposed and is set up. launchPurchaseFlow and
 * queryInventoryAsync also take a single async flag that stays set until endAsync, so only one of
 * them runs at a time. A purchase is split in two: launchPurchaseFlow stores the request code,
 * listener and item type, and handleActivityResult reads them back when the store screen returns.
 */
package landador.kegelexercises.pelvicfloor.pfm.iap.v11;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.iap.billing.BillingServiceConnection;
import app.iap.billing.IabResult;
import app.iap.billing.Inventory;
import app.iap.billing.InventoryRefreshRunnable;
import app.iap.billing.Purchase;
import app.iap.billing.SkuDetails;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * In-app billing (API 3) through the Play Store's billing service. Setup binds the service;
 * queries and consumes run on worker threads and answer on the handler's thread.
 */
public class IabHelper {
    /**
     * Always the application context, so the helper does not keep an activity alive; dispose sets
     * it to null.
     */
    public Context context;

    /**
     * Target of every billing call; dispose sets it to null.
     */
    public IInAppBillingService service;

    public BillingServiceConnection serviceConn;

    public Handler handler;

    public boolean setupDone;

    public boolean disposed;

    public boolean subscriptionsSupported;

    public boolean subscriptionUpdateSupported;

    /**
     * Guards the single running async operation; asyncOperation names it for the error message
     * that flagStartAsync throws.
     */
    public boolean asyncInProgress;

    public String asyncOperation = "";

    public int requestCode;

    /**
     * Kept from launchPurchaseFlow because the returned purchase data is parsed with this type.
     */
    public String purchasingItemType;

    public OnPurchaseFinishedListener purchaseListener;

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface OnQueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Binds the billing service; the listener hears the result on this thread's looper. Without a
     * billing service on the device it hears code 3 (billing unavailable).
     */
    public void startSetup(final OnSetupFinishedListener listener) {
        checkNotDisposed();
        if (setupDone) {
            throw new IllegalStateException("IAB helper is already set up.");
        }
        // The Handler binds to the calling thread's looper, so startSetup must run on a thread
        // that has one, normally the main thread.
        handler = new Handler();
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Restricting the intent to the store package keeps the bind from resolving to another
        // app's service.
        serviceIntent.setPackage("com.android.vending");
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);
        // Binding is attempted only when a matching service resolves; with no service and a null
        // listener, nothing is reported.
        if (services != null && !services.isEmpty()) {
            serviceConn = new BillingServiceConnection(this, listener);
            context.bindService(serviceIntent, serviceConn, Context.BIND_AUTO_CREATE);
        } else if (listener != null) {
            handler.post(() -> listener.onSetupFinished(new IabResult(3, "Billing service unavailable on device.")));
        }
    }

    public void dispose() {
        setupDone = false;
        // Unbinding needs both the connection and the context, so it happens before they are
        // cleared; a second dispose finds serviceConn null and skips it.
        if (serviceConn != null && context != null) {
            context.unbindService(serviceConn);
        }
        disposed = true;
        context = null;
        serviceConn = null;
        service = null;
        purchaseListener = null;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public void checkSetupDone(String operation) {
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        }
    }

    public void flagStartAsync(String operation) {
        // A second launch or async query while one is outstanding throws instead of queuing.
        if (asyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation("
                    + asyncOperation + ") is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
    }

    public void endAsync() {
        asyncOperation = "";
        asyncInProgress = false;
    }

    /**
     * Starts the store's buy screen; its result comes back through handleActivityResult with the
     * same request code.
     */
    public void launchPurchaseFlow(Activity activity, String sku, String itemType, List<String> oldSkus, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // The flag is taken before any check, so every early exit below calls endAsync to release
        // it.
        flagStartAsync("launchPurchaseFlow");
        if ("subs".equals(itemType) && !subscriptionsSupported) {
            endAsync();
            // Failures before the store screen opens reach the listener synchronously on the
            // calling thread.
            listener.onPurchaseFinished(new IabResult(-1009, "Subscriptions are not available."), null);
            return;
        }
        try {
            Bundle buyIntentBundle = service.getBuyIntent(3, context.getPackageName(), sku, itemType, extraData);
            int response = getResponseCode(buyIntentBundle);
            if (response != 0) {
                endAsync();
                listener.onPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
                return;
            }
            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
            // These are set only once a buy intent exists, and the async flag stays held until
            // handleActivityResult releases it.
            this.requestCode = requestCode;
            purchaseListener = listener;
            purchasingItemType = itemType;
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            endAsync();
            listener.onPurchaseFinished(new IabResult(-1004, "Failed to send intent."), null);
        } catch (RemoteException e) {
            endAsync();
            listener.onPurchaseFinished(new IabResult(-1001, "Remote exception while starting purchase flow"), null);
        }
    }

    /**
     * Returns false when the result is not the purchase flow's; otherwise the purchase listener
     * hears the outcome (-1005 when the user cancelled).
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Checked before the disposal and setup checks, so results with other request codes are
        // declined without throwing.
        if (requestCode != this.requestCode) {
            return false;
        }
        checkNotDisposed();
        checkSetupDone("handleActivityResult");
        // Released before any outcome is reported, so the listener may start another async
        // operation.
        endAsync();
        OnPurchaseFinishedListener listener = purchaseListener;
        if (data == null) {
            if (listener != null) {
                listener.onPurchaseFinished(new IabResult(-1002, "Null data in IAB result"), null);
            }
            return true;
        }
        int responseCode = getResponseCode(data.getExtras());
        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        IabResult result;
        Purchase purchase = null;
        // RESULT_OK with code 0 parses the purchase, and RESULT_OK with any other code passes that
        // code on. RESULT_CANCELED gives -1005 whatever the code, and any other result code gives
        // -1006. For example, a user backing out of the store screen yields RESULT_CANCELED and so
        // -1005.
        if (resultCode == Activity.RESULT_OK && responseCode == 0) {
            if (purchaseData == null || dataSignature == null) {
                result = new IabResult(-1008, "IAB returned null purchaseData or dataSignature");
            } else {
                try {
                    purchase = new Purchase(purchasingItemType, purchaseData, dataSignature);
                    result = new IabResult(0, "Success");
                } catch (JSONException e) {
                    result = new IabResult(-1002, "Failed to parse purchase data.");
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            result = new IabResult(responseCode, "Problem purchasing item.");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(-1005, "User canceled.");
        } else {
            result = new IabResult(-1006, "Unknown purchase response.");
        }
        if (listener != null) {
            listener.onPurchaseFinished(result, purchase);
        }
        return true;
    }

    /**
     * Blocking: owned items of both types, and with querySkuDetails the details of the owned and
     * the given SKUs.
     */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus) throws IabException {
        // Blocks on binder calls; the steps run in a fixed order, and the first nonzero code
        // aborts with an IabException carrying that code.
        checkNotDisposed();
        checkSetupDone("queryInventory");
        try {
            Inventory inventory = new Inventory();
            int response = queryPurchases(inventory, "inapp");
            if (response != 0) {
                throw new IabException(response, "Error refreshing inventory (querying owned items).");
            }
            if (querySkuDetails) {
                response = querySkuDetails("inapp", inventory, moreItemSkus);
                if (response != 0) {
                    throw new IabException(response, "Error refreshing inventory (querying prices of items).");
                }
            }
            // Subscription steps are skipped entirely when subscriptions are unsupported, which
            // leaves only in-app items in the inventory.
            if (subscriptionsSupported) {
                response = queryPurchases(inventory, "subs");
                if (response != 0) {
                    throw new IabException(response, "Error refreshing inventory (querying owned subscriptions).");
                }
                if (querySkuDetails) {
                    response = querySkuDetails("subs", inventory, moreSubsSkus);
                    if (response != 0) {
                        throw new IabException(response, "Error refreshing inventory (querying prices of subscriptions).");
                    }
                }
            }
            return inventory;
        } catch (RemoteException e) {
            throw new IabException(-1001, "Remote exception while refreshing inventory.", e);
        } catch (JSONException e) {
            throw new IabException(-1002, "Error parsing JSON response while refreshing inventory.", e);
        }
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus,
                                    OnQueryInventoryFinishedListener listener) {
        checkNotDisposed();
        checkSetupDone("queryInventory");
        // The flag stays set until endAsync is called, so a purchase launch in the meantime
        // throws.
        flagStartAsync("refresh inventory");
        // This Handler is bound to the calling thread's looper and is passed to the worker
        // runnable along with the listener.
        new Thread(new InventoryRefreshRunnable(this, querySkuDetails, moreItemSkus, moreSubsSkus, listener, new Handler())).start();
    }

    /**
     * Blocking; only "inapp" items can be consumed.
     */
    public void consume(Purchase purchase) throws IabException {
        checkNotDisposed();
        checkSetupDone("consume");
        if (!"inapp".equals(purchase.itemType)) {
            throw new IabException(-1010, "Items of type '" + purchase.itemType + "' can't be consumed.");
        }
        try {
            // An empty token, as Purchase produces when the JSON has none, fails with -1007
            // without calling the service.
            if (TextUtils.isEmpty(purchase.token)) {
                throw new IabException(-1007, "PurchaseInfo is missing token for sku: " + purchase.sku + " " + purchase);
            }
            int response = service.consumePurchase(3, context.getPackageName(), purchase.token);
            if (response != 0) {
                throw new IabException(response, "Error consuming sku " + purchase.sku);
            }
        } catch (RemoteException e) {
            throw new IabException(-1001, "Remote exception while consuming. PurchaseInfo: " + purchase, e);
        }
    }

    /**
     * Pages through owned items: the first call passes a null continuation token, and the loop
     * repeats while the service returns a non-empty one.
     */
    public int queryPurchases(Inventory inventory, String itemType) throws JSONException, RemoteException {
        String continueToken = null;
        do {
            Bundle ownedItems = service.getPurchases(3, context.getPackageName(), itemType, continueToken);
            int response = getResponseCode(ownedItems);
            if (response != 0) {
                // An error on a later page returns its code, but purchases from earlier pages stay
                // in the inventory.
                return response;
            }
            if (!ownedItems.containsKey("INAPP_PURCHASE_DATA_LIST") || !ownedItems.containsKey("INAPP_DATA_SIGNATURE_LIST")) {
                // A success answer without both lists counts as a bad response, -1002.
                return -1002;
            }
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            for (int i = 0; i < purchaseDataList.size(); i++) {
                Purchase purchase = new Purchase(itemType, purchaseDataList.get(i), signatureList.get(i));
                // Keyed by sku, so a repeated sku keeps the last purchase read.
                inventory.purchaseMap.put(purchase.sku, purchase);
            }
            // getString gives null when no token is present; TextUtils.isEmpty treats null as
            // empty, so the loop ends.
            continueToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continueToken));
        return 0;
    }

    public int querySkuDetails(String itemType, Inventory inventory, List<String> moreSkus) throws JSONException, RemoteException {
        // Starts from the skus already owned of this type and adds the extra ones not yet listed;
        // for example, owned [a] with extra [a, b] queries [a, b].
        ArrayList<String> skuList = new ArrayList<>(inventory.getSkusByType(itemType));
        if (moreSkus != null) {
            for (String sku : moreSkus) {
                if (!skuList.contains(sku)) {
                    skuList.add(sku);
                }
            }
        }
        if (skuList.isEmpty()) {
            // With nothing to ask about, no service call is made and the step counts as success.
            return 0;
        }
        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = service.getSkuDetails(3, context.getPackageName(), itemType, querySkus);
        if (!skuDetails.containsKey("DETAILS_LIST")) {
            int response = getResponseCode(skuDetails);
            // Without DETAILS_LIST, a nonzero service code is returned as is, and a zero or
            // missing code becomes -1002.
            return response != 0 ? response : -1002;
        }
        for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
            SkuDetails details = new SkuDetails(itemType, json);
            inventory.skuDetailsMap.put(details.productId, details);
        }
        return 0;
    }

    /**
     * RESPONSE_CODE of a service answer; a missing one means 0 (OK).
     */
    public static int getResponseCode(Bundle bundle) {
        // A null bundle and a missing key both count as success.
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        } else if (code instanceof Integer) {
            return (Integer) code;
        } else if (code instanceof Long) {
            return (int) ((Long) code).longValue();
        }
        throw new RuntimeException("Unexpected type for bundle response code: " + code.getClass().getName());
    }

    /**
     * Text of a service code (0..8) or of a helper code (-1001..-1010).
     */
    public static String describeResponse(int code) {
        String[] iabMessages = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/"
                + "7:Item Already Owned/8:Item not owned").split("/");
        String[] helperMessages = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/"
                + "-1010:Invalid consumption attempt").split("/");
        if (code <= -1000) {
            // Helper codes index the second table by their distance from -1000. For example, -1005
            // gives index 5, "-1005:User cancelled", while -1011 gives index 11, past the 11
            // entries, and so the unknown-helper text.
            int index = -1000 - code;
            return index < helperMessages.length ? helperMessages[index] : code + ":Unknown IAB Helper Error";
        } else if (code < 0 || code >= iabMessages.length) {
            return code + ":Unknown";
        }
        // Service codes index their table directly; for example, 7 gives "7:Item Already Owned".
        return iabMessages[code];
    }

    public static void logMessage(IabHelper helper, String message) {
        Log.d("IabHelper", message);
    }
}
