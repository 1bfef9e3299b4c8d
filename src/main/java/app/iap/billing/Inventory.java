/*
 * Holds the product details and purchases returned by an inventory query, each keyed by string.
 */
package app.iap.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {

    public Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    public Map<String, Purchase> purchaseMap = new HashMap<>();

    /**
     * Returns the skus of purchases whose itemType equals type exactly. The order follows HashMap
     * iteration and is unspecified. With no match, the list is empty.
     */
    public List<String> getSkusByType(String type) {
        List<String> arrayList = new ArrayList<>();
        for (Purchase purchase : this.purchaseMap.values()) {
            if (purchase.itemType.equals(type)) {
                arrayList.add(purchase.sku);
            }
        }
        return arrayList;
    }
}
