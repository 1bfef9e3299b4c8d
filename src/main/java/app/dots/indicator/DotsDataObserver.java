/*
 * Passes each data-set change notification on to the WormDotsIndicator held in its final field, by
 * calling the static WormDotsIndicator.i with it.
 */
package app.dots.indicator;

import android.database.DataSetObserver;

import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public class DotsDataObserver extends DataSetObserver {

    public final WormDotsIndicator indicator;

    public DotsDataObserver(WormDotsIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        WormDotsIndicator.i(indicator);

    }
}
