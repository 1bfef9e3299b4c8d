/*
 * When its dialog is dismissed, reports dismiss result 1 through the callback cast to StoreOpener;
 * a null callback makes it do nothing.
 */
package app.rate;

import android.content.DialogInterface;

import app.dialogs.StoreOpener;
import app.rate.callback.RateCallback;

public class LaterDismissListener implements DialogInterface.OnDismissListener {

  public final RateCallback callback;

  public LaterDismissListener(RateDialog controller, RateCallback callback) {
    this.callback = callback;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    if (callback != null) {
      ((StoreOpener) callback).setDismissResult(1);
    }
  }
}
