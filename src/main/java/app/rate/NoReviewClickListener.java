/*
 * Handles liking the app but declining to review: reports rate result 2 and a Like/NoReview event
 * via the StoreOpener callback, then closes the dialog.
 */
package app.rate;

import android.app.Dialog;
import android.view.View;

import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;

public class NoReviewClickListener implements View.OnClickListener {

  public final RateCallback callback;
  public final Dialog dialog;

  public NoReviewClickListener(RateDialog controller, RateCallback callback, Dialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (callback != null) {
      ((StoreOpener) callback).onRateResult(2);
      ((StoreOpener) callback).trackEvent("AppRate_new", "Like", "NoReview");
    }
    // Runs even when the callback is null.
    dialog.dismiss();
  }
}
