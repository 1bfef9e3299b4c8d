/*
 * Handles declining to leave feedback: reports rate result 3 and a DoNotLike/NoFeedback event
 * through the StoreOpener callback, then closes the given dialog.
 */
package app.rate;

import android.app.Dialog;
import android.view.View;

import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;

public class NoFeedbackClickListener implements View.OnClickListener {

  public final RateCallback callback;
  public final Dialog dialog;

  public NoFeedbackClickListener(RateDialog controller, RateCallback callback, Dialog dialog) {
    this.callback = callback;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    if (callback != null) {
      ((StoreOpener) callback).onRateResult(3);
      ((StoreOpener) callback).trackEvent("AppRate_new", "DoNotLike", "NoFeedback");
    }
    // Runs even when the callback is null.
    dialog.dismiss();
  }
}
