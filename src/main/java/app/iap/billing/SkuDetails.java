/*
 * Parses one store product JSON string and keeps its raw text, product id and formatted price.
 */
package app.iap.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String price;

    public final String json;

    public final String productId;

    /**
     * Throws JSONException when the string is not a JSON object, which PurchaseManager's
     * constructor catches.
     */
    public SkuDetails(String type, String skuJsonStr) throws JSONException {
        this.json = skuJsonStr;
        JSONObject o = new JSONObject(this.json);
        // optString gives an empty string for a missing key, so productId and price are never
        // null.
        this.productId = o.optString("productId");
        o.optString("type");
        this.price = o.optString("price");
        o.optLong("price_amount_micros");
        o.optString("price_currency_code");
        o.optString("title");
        o.optString("description");
    }

    @Override
    public String toString() {
        // Prints the raw JSON exactly as it was received.
        return new StringBuilder("SkuDetails:").append(this.json).toString();
    }
}
