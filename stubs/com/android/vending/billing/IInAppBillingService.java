// Stand-in for the Play Store billing service (AIDL IInAppBillingService, API 3): it answers unpaid.
// Billing is supported, nothing is owned, no SKU has details, and no purchase can be started.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IInAppBillingService {
    int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

    abstract class Stub {
        /**
         * The binder is ignored, even when null, and a fixed answerer comes back; the real
         * asInterface gives null for a null binder and otherwise forwards each call to the Play
         * Store.
         */
        public static IInAppBillingService asInterface(IBinder binder) {
            return new IInAppBillingService() {
                public int isBillingSupported(int apiVersion, String packageName, String type) {
                    return 0;
                }

                // The SKUs asked for in skusBundle are ignored; the real service lists details for
                // each one it knows.
                public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 0);
                    bundle.putStringArrayList("DETAILS_LIST", new ArrayList<String>());
                    return bundle;
                }

                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle bundle = new Bundle();
                    // 3 = BILLING_UNAVAILABLE
                    bundle.putInt("RESPONSE_CODE", 3);
                    return bundle;
                }

                public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("RESPONSE_CODE", 0);
                    bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
                    bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
                    bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
                    return bundle;
                }

                public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
                    // 8 = ITEM_NOT_OWNED
                    return 8;
                }
            };
        }
    }
}
