/*
 * Keeps the app's purchase state: the stored purchase type and the cached store product details,
 * both restored from shared preferences when the single instance is built. Callers get the
 * instance through the companion's getInstance, which binds it to the application context.
 * saveIapType writes the type back and updates the remove-ads flag from it. getPrice looks up the
 * store price for a product index and falls back to SkuUtils when nothing matching is cached.
 */
package app.iap;

import android.content.Context;
import android.content.SharedPreferences;

import app.iap.billing.Purchase;
import app.iap.billing.SkuDetails;
import app.iap.purchase.SkuUtils;
import app.util.AppUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * iap管理类
 */
public final class PurchaseManager {

    public static final Companion companion = new Companion(null);

    public int iapType;

    public final Context appContext;

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile PurchaseManager instance = null;

    /**
     * Filled only by the constructor from the "sku_detail_list" preference, and emptied again
     * before that parse starts.
     */
    public ArrayList<SkuDetails> skuDetailsList;

    public ArrayList<Purchase> purchases;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Lazily creates a single instance bound to the application context, so no Activity is
         * retained. A null context throws a NullPointerException.
         */
        public final PurchaseManager getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "application");
            PurchaseManager purchaseManager = instance;
            if (purchaseManager == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                synchronized (this) {
                    purchaseManager = instance;
                    if (purchaseManager == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "application.applicationContext");
                        purchaseManager = new PurchaseManager(applicationContext);
                        instance = purchaseManager;
                    }
                }
            }
            return purchaseManager;
        }
    }

    public PurchaseManager(Context context) {
        this.appContext = context;
        skuDetailsList = new ArrayList<>();
        purchases = new ArrayList<>();
        this.iapType = 10;
        // A missing "iap_type" key yields 0.
        this.iapType = AppUtils.getPrefs(this.appContext).getInt("iap_type", 0);
        try {
            String jsonString = AppUtils.getPrefs(this.appContext).getString("sku_detail_list", "");
            boolean notEmpty = true;
            // An empty or missing preference returns early, so the list stays empty.
            if (jsonString.length() <= 0) {
                notEmpty = false;
            }
            if (!notEmpty) {
                return;
            }
            // The string must be a JSON array of strings, each holding one product's JSON object,
            // and every entry is built with type "subs". A malformed array throws before clear and
            // leaves the list empty. A bad entry partway through keeps only the entries added
            // before it.
            JSONArray jSONArray = new JSONArray(jsonString);
            skuDetailsList.clear();
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                skuDetailsList.add(new SkuDetails("subs", jSONArray.getString(i)));
            }
        } catch (Exception e) {
            // Parse failures are only printed and never rethrown, so construction always succeeds.
            e.printStackTrace();
        }
    }

    /**
     * Writes the current iapType to "iap_type" and sets remove-ads to true for every value except
     * -1. For example, 0 turns remove-ads on and -1 turns it off.
     */
    public final void saveIapType(Context context) {
        int i = this.iapType;
        AppUtils.setRemoveAds(context, i != -1);
        SharedPreferences prefs = AppUtils.getPrefs(context);
        prefs.edit().putInt("iap_type", i).apply();
    }

    /**
     * Linear search over the cached details for the product id that SkuUtils.getSku maps index i
     * to. It returns the first match's price string, otherwise SkuUtils.getPrice(i). An empty
     * cache always gives the fallback.
     */
    public final String getPrice(int i) {
        for (SkuDetails skuDetails : skuDetailsList) {
            Intrinsics.checkExpressionValueIsNotNull(skuDetails, "iapSkuDetails");
            String productId = skuDetails.productId;
            String sku = SkuUtils.getSku(i);
            if (Intrinsics.areEqual((Object) productId, (Object) sku)) {
                String str = skuDetails.price;
                Intrinsics.checkExpressionValueIsNotNull((Object) str, "iapSkuDetails.price");
                return str;
            }
        }
        return SkuUtils.getPrice(i);
    }
}
