/*
 * Handles the rate dialog's cancel button: reports result 1 and a cancel event through the
 * callback cast to StoreOpener, then dismisses the controller's dialog.
 */
package app.rate;

import android.view.View;

import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;

public class CancelClickListener implements View.OnClickListener {

    public final RateDialog controller;
    public final RateCallback callback;

    public CancelClickListener(RateDialog controller, RateCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // With a null callback only the dismiss runs.
        if (this.callback != null) {
            ((StoreOpener) this.callback).onRateResult(1);
            ((StoreOpener) this.callback).trackEvent("AppRate_new", "Show", "cancel");
        }
        controller.dialog.dismiss();
    }
}
