/*
 * Holds the two known SKUs and maps between SKUs and the numeric purchase types used by the
 * billing code: 1 for the test SKU, 10 for remove-ads and -1 for anything else.
 */
package app.iap.purchase;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class SkuUtils {

    public static final SkuUtils instance = null;
    public static final List<String> testSkus = CollectionsKt.listOf("landador.kegelexercises.pelvicfloor.pfm.test");
    public static final List<String> removeAdsSkus = CollectionsKt.listOf("landador.kegelexercises.pelvicfloor.pfm.removeads");

    public static final List<String> getRemoveAdsSkus() {
        return removeAdsSkus;
    }

    public static final List<String> getTestSkus() {
        return testSkus;
    }

    public static final int getPurchaseType(String sku) {
        // Any SKU other than the two known ones maps to -1.
        switch (sku) {
            case "landador.kegelexercises.pelvicfloor.pfm.test":
                return 1;
            case "landador.kegelexercises.pelvicfloor.pfm.removeads":
                return 10;
            default:
                return -1;
        }
    }

    public static final boolean isTestSku(String sku) {
        return sku.equals("landador.kegelexercises.pelvicfloor.pfm.test");
    }

    /**
     * Returns the first purchase type of the list, where a later type 1 replaces a type 10.
     */
    public static final int resolvePurchaseType(List<Integer> purchaseTypeList) {
        // Only the first element and any later 1 matter. Example: [10, 1] gives 1, [1, 10] gives
        // 1, [10, -1] gives 10, and an empty list gives -1.
        if (purchaseTypeList.isEmpty()) {
            return -1;
        }
        int type = purchaseTypeList.get(0);
        int size = purchaseTypeList.size();
        for (int i = 1; i < size; i++) {
            if (type == 10 && purchaseTypeList.get(i) == 1) {
                type = purchaseTypeList.get(i);
            }
        }
        return type;
    }

    public static final String getPrice(int type) {
        // Both known types share the same price string, and any other type gets an empty string.
        return type != 1 && type != 10 ? "" : "$2.99";
    }

    /**
     * The inverse of getPurchaseType for 1 and 10; any other type yields an empty string.
     */
    public static final String getSku(int type) {
        return type != 1 ? type != 10 ? "" : "landador.kegelexercises.pelvicfloor.pfm.removeads"
                : "landador.kegelexercises.pelvicfloor.pfm.test";
    }
}
