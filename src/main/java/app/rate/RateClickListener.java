/*
 * Routes a press of the rate button: it closes the current dialog, then shows the review prompt
 * for ratings above 4 or the feedback dialog otherwise.
 */
package app.rate;

import android.content.Context;
import android.view.View;

import app.rate.callback.RateCallback;

public class RateClickListener implements View.OnClickListener {

  public final RateDialog controller;
  public final Context context;
  public final RateCallback callback;

  public RateClickListener(RateDialog controller, Context context, RateCallback callback) {
    this.controller = controller;
    this.context = context;
    this.callback = callback;
  }

  @Override public void onClick(View v) {
    // Dismissed before either follow-up dialog is shown.
    controller.dialog.dismiss();
    // A rating of 4 or lower, including 0, leads to feedback.
    if (controller.rating > 4) {
      controller.showRateDialog(context, callback);
    } else {
      controller.showFeedbackDialog(context, callback);
    }
  }
}
