/*
 * Handles agreeing to review: dismisses the given dialog and opens the store through the
 * controller. If a callback is set, it then tells the StoreOpener the store was opened and logs a
 * Like/Review event, the same sequence RateAnimationListener runs for five stars.
 */
package app.rate;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;

public class ReviewClickListener implements View.OnClickListener {

  public final RateDialog controller;
  public final Dialog dialog;
  public final Context context;
  public final RateCallback callback;

  public ReviewClickListener(RateDialog controller, Dialog dialog, Context context, RateCallback callback
  ) {
    this.controller = controller;
    this.dialog = dialog;
    this.context = context;
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
    // The market opens even with a null callback; only the notification and the event depend on
    // it.
    controller.openMarket(context);
    if (callback != null) {
      ((StoreOpener) callback).openStore();
      ((StoreOpener) callback).trackEvent("AppRate_new", "Like", "Review");
    }
  }
}
