/*
 * Drives the in-app billing flow for one activity and copies the results into the app-wide
 * app.iap.PurchaseManager state. Construction starts IabHelper setup. A successful setup marks
 * setupComplete and queries the inventory for the remove-ads and test SKUs. The query result
 * refreshes the cached SKU details, the stored purchase type and the purchase list. Finished
 * purchases either update the purchase type or show a failure dialog, and this one instance acts
 * as the listener for all three callbacks.
 */
package app.iap.purchase;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.iap.billing.IabResult;
import app.iap.billing.Inventory;
import app.iap.billing.Purchase;
import app.iap.billing.SkuDetails;
import app.ui.ThemedAlertDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.iap.v11.IabHelper;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import org.json.JSONArray;

public final class PurchaseManager implements IabHelper.OnSetupFinishedListener,
        IabHelper.OnQueryInventoryFinishedListener, IabHelper.OnPurchaseFinishedListener {
    public final AppCompatActivity activity;
    /**
     * The application taken from the activity; billing and state lookups use it, while dialogs use
     * the activity.
     */
    public final Context appContext;
    public IabHelper iabHelper;
    /**
     * Set only when setup succeeds and never reset here.
     */
    public boolean setupComplete;

    public PurchaseManager(AppCompatActivity activity) {
        this.activity = activity;
        Application application = activity.getApplication();
        appContext = application;
        iabHelper = new IabHelper(appContext);
        // A setup exception is only printed, so setupComplete stays false and no inventory query
        // is made.
        try {
            iabHelper.startSetup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetupFinished(IabResult iabResult) {
        if (iabResult != null && iabResult.isSuccess()) {
            this.setupComplete = true;
            try {
                // Errors thrown while starting the query are logged as an analytics event instead
                // of being rethrown.
                iabHelper.queryInventoryAsync(true, SkuUtils.getRemoveAdsSkus(), SkuUtils.getTestSkus(), this);
            } catch (Exception e) {
                AppUtils.logEvent(activity, "iap_exceptrion", "Iaps-" + e);
            }
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult iabResult, Inventory inventory) {
        if (iabResult != null) {
            boolean success = iabResult.isSuccess();
            // type keeps the value 1 when the test purchase is present. Otherwise it becomes 10
            // for remove-ads alone, or -1 for neither.
            int type = 1;
            if (success) {
                app.iap.PurchaseManager state = app.iap.PurchaseManager.companion.getInstance(appContext);
                if (inventory != null) {
                    // Collects details for the known SKUs only, remove-ads first and then test,
                    // skipping any SKU the inventory lacks.
                    ArrayList<SkuDetails> cloudSkuDetailsList = new ArrayList<>();
                    for (String sku : SkuUtils.getRemoveAdsSkus()) {
                        SkuDetails details = inventory.skuDetailsMap.get(sku);
                        if (details != null) {
                            cloudSkuDetailsList.add(details);
                        }
                    }
                    for (String sku : SkuUtils.getTestSkus()) {
                        SkuDetails details = inventory.skuDetailsMap.get(sku);
                        if (details != null) {
                            cloudSkuDetailsList.add(details);
                        }
                    }
                    // A size difference counts as a change without comparing content.
                    boolean changed = cloudSkuDetailsList.size() != state.skuDetailsList.size();
                    if (!changed) {
                        // Sort both lists the same way so they can be compared index by index
                        if (cloudSkuDetailsList.size() > 1) {
                            // Sorting both lists by raw JSON makes the comparison independent of
                            // order; the shared state list is sorted in place as well.
                            CollectionsKt.sortWith(cloudSkuDetailsList, (left, right) -> left.json.compareTo(right.json));
                        }
                        List<SkuDetails> iapSkuDetailsList = state.skuDetailsList;
                        if (iapSkuDetailsList.size() > 1) {
                            CollectionsKt.sortWith(iapSkuDetailsList, (left, right) -> left.json.compareTo(right.json));
                        }
                        int size = cloudSkuDetailsList.size();
                        for (int index = 0; index < size; index++) {
                            String cloudJson = cloudSkuDetailsList.get(index).json;
                            String iapJson = state.skuDetailsList.get(index).json;
                            // Null-aware string equality, so two null JSON strings count as equal.
                            if (cloudJson == null ? iapJson != null : !cloudJson.equals(iapJson)) {
                                changed = true;
                                break;
                            }
                        }
                    }
                    if (changed) {
                        // On a change the state list is replaced and persisted under
                        // sku_detail_list as a JSON array of the raw detail strings. If persisting
                        // fails, the in-memory list stays updated.
                        state.skuDetailsList = cloudSkuDetailsList;
                        Context context = state.appContext;
                        try {
                            JSONArray jsonArray = new JSONArray();
                            for (SkuDetails iapSkuDetails : state.skuDetailsList) {
                                jsonArray.put(iapSkuDetails.json);
                            }
                            String json = jsonArray.toString();
                            AppUtils.getPrefs(context).edit().putString("sku_detail_list", json).apply();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                Purchase testPurchase = null;
                Purchase removeAdsPurchase;
                if (inventory != null) {
                    removeAdsPurchase = inventory.purchaseMap.get("landador.kegelexercises.pelvicfloor.pfm.removeads");
                } else {
                    removeAdsPurchase = null;
                }
                if (inventory != null) {
                    testPurchase = inventory.purchaseMap.get("landador.kegelexercises.pelvicfloor.pfm.test");
                }
                if (testPurchase == null) {
                    if (removeAdsPurchase != null) {
                        type = 10;
                    } else {
                        type = -1;
                    }
                }
                // The type is written back only when it differs from the cached value.
                if (type != state.iapType) {
                    state.iapType = type;
                    state.saveIapType(state.appContext);
                }
                // The purchase list is rebuilt from scratch after every successful query, so a
                // purchase missing from the inventory drops out of it.
                state.purchases.clear();
                if (removeAdsPurchase != null) {
                    state.purchases.add(removeAdsPurchase);
                }
                if (testPurchase != null) {
                    state.purchases.add(testPurchase);
                }
            }
        }
    }

    @Override
    public void onPurchaseFinished(IabResult iabResult, Purchase purchase) {
        // Failure dialogs carry a code: 1 for no result, 2 for no purchase, 3 for an unsuccessful
        // result. Response code -1005 suppresses the dialog in the last two cases.
        if (iabResult == null) {
            this.showPurchaseFailedDialog(activity, 1);
        } else if (purchase == null) {
            if (iabResult.responseCode != -1005) {
                this.showPurchaseFailedDialog(activity, 2);
            }
        } else if (iabResult.isSuccess()) {
            app.iap.PurchaseManager state = app.iap.PurchaseManager.companion.getInstance(appContext);

            // Combines the type of the SKU just bought with the current type. Example: buying
            // remove-ads (10) while the type is 1 gives [10, 1], which resolvePurchaseType turns
            // into 1; buying test (1) while the type is -1 gives [1, -1], which resolves to 1.
            Integer[] types = new Integer[2];
            String sku = purchase.sku;
            types[0] = SkuUtils.getPurchaseType(sku);
            types[1] = state.iapType;
            List<Integer> typeList = types.length > 0 ? ArraysKt.asList(types) : (List) EmptyList.INSTANCE;
            int i = SkuUtils.resolvePurchaseType(typeList);
            if (i != state.iapType) {
                state.iapType = i;
                state.saveIapType(state.appContext);
            }

        } else {
            if (iabResult.responseCode != -1005) {
                this.showPurchaseFailedDialog(activity, 3);
            }
        }
    }

    /**
     * The failure code is logged first, so the event is recorded even if the dialog cannot be
     * shown. A BadTokenException, thrown when the activity's window is no longer valid, is
     * swallowed.
     */
    public final void showPurchaseFailedDialog(AppCompatActivity activity, int code) {
        AppUtils.logEvent(activity, "iap", "付费失败弹窗展示-" + code);
        try {
            AlertDialog.Builder builder = new ThemedAlertDialog.Builder(activity);
            builder.setTitle(R.string.purchased_failed_title);
            builder.setMessage(R.string.purchased_failed);
            // Retry only logs and dismisses; it does not start the purchase again.
            builder.setPositiveButton(R.string.retry, new RetryDialogListener(activity));
            builder.setNegativeButton(R.string.cancel, CloseDialogListener.INSTANCE);
            builder.create();
            builder.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
