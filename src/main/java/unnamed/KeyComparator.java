/*
 * Orders SkuDetails objects by product id through AppUtils.compareNullable; the kind chosen at
 * construction only decides whether comparing is allowed.
 */
package unnamed;

import app.iap.billing.SkuDetails;
import app.ui2.AppUtils;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator<T> {

    public KeyComparator(int i) {
        kind = i;
    }

    @Override
    public final int compare(T c, T i) {
        int j = kind;
        if (j != 0) {
            // Kinds 0 and 1 give the same ordering; any other kind makes compare throw
            // NullPointerException, because throw null raises one.
            if (j != 1) throw null;
            return AppUtils.compareNullable(((SkuDetails) c).productId, ((SkuDetails) i).productId);
        }
        return AppUtils.compareNullable(((SkuDetails) c).productId, ((SkuDetails) i).productId);
    }

    public final int kind;
}
