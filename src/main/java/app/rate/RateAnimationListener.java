/*
 * Runs when the rating animation ends. It swaps the prompt text for the rating label and enables
 * the rate button in the controller's enabled color. If the controller asks to open the market on
 * finish and the rating is exactly 5, it also opens the store, notifies the StoreOpener callback,
 * logs a Like/Review event and closes the dialog.
 */
package app.rate;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;

public class RateAnimationListener implements Animation.AnimationListener {

  public final RateDialog controller;
  public final Context context;
  public final RateCallback callback;

  public RateAnimationListener(RateDialog controller, Context context, RateCallback callback) {
    this.controller = controller;
    this.context = context;
    this.callback = callback;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    controller.promptText.setVisibility(View.INVISIBLE);
    controller.ratingLabel.setVisibility(View.VISIBLE);
    controller.rateButton.setEnabled(true);
    controller.rateButton.setTextColor(ContextCompat.getColor(context, controller.enableColorRes));
    if (controller.openMarketOnFinish) {
      // Only a rating of exactly 5 goes straight to the store. Other ratings just leave the button
      // enabled for RateClickListener to route.
      if (controller.rating == 5) {
        controller.openMarket(context);
        if (callback != null) {
          ((StoreOpener) callback).openStore();
          ((StoreOpener) callback).trackEvent("AppRate_new", "Like", "Review");
        }
        // Guarded so a dialog that is null or already closed is not dismissed.
        if (controller.dialog != null && controller.dialog.isShowing()) {
          controller.dialog.dismiss();
        }
      }
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
