/*
 * Parses one purchase record from the billing service into fixed fields, keeping the raw JSON and
 * signature beside the extracted product id and token.
 */
package app.iap.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One owned item as the billing service reports it: its type ("inapp" or "subs"), the purchase
 * JSON and its signature. Only productId and purchaseToken are read from the JSON.
 */
public class Purchase {
    public final String itemType;

    public final String originalJson;

    public final String signature;

    public final String sku;

    public final String token;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // Malformed JSON throws JSONException here; IabHelper turns that into result code -1002.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        this.sku = o.optString("productId");
        // A "token" key is preferred, then "purchaseToken"; with neither the token is empty, which
        // IabHelper.consume rejects with -1007.
        this.token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
