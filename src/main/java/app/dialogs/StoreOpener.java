/*
 * Implements the rating library's callback for the rate dialog. Its store method opens the app's
 * store page and then writes a rate count of 10, which stops RateDialogHelper from offering the
 * prompt again. Event tracking goes to the app's logger, with the action and label joined by a
 * hyphen.
 */
package app.dialogs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.rate.callback.RateCallback;
import app.util.AppUtils;

public final class StoreOpener implements RateCallback {

    public final Activity activity;

    public StoreOpener(Activity activity) {
        this.activity = activity;
    }

    public void goToStore() {
        try {
            // The app's own store intent is tried first; only when no activity can handle it does
            // the code fall back to a web URL built from the package name.
            activity.startActivity(AppUtils.createStoreIntent(activity));
        } catch (ActivityNotFoundException e) {
            Activity activity = this.activity;
            Intent intent = null;
            try {
                intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(
                                            "https://play.google.com/store/apps/details" + "?id" + "=" +
                                            activity.getPackageName()));
                // If the fallback also finds no handler, startActivity throws out of this method
                // and the count below is not written.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Exception ex) {
                ex.printStackTrace();
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details" + "?id" + "=" +
                        activity.getPackageName()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            activity.startActivity(intent);
        }
        app.ui2.AppUtils.setRateCount(activity, 10);

    }

    /**
     * Records the store visit: a count of 10 makes shouldShowRate return false from then on. The
     * rate dialog has already opened the store page.
     */
    public void openStore() {
        app.ui2.AppUtils.setRateCount(activity, 10);
    }

    public void trackEvent(String category, String action, String label) {
        // For example, action "rate" and label "5" are logged as "rate-5" under the given
        // category.
        AppUtils.logEvent(activity, category, action + "-" + label);
    }

    /**
     * The remaining RateCallback methods, and a closing dialog, do nothing here.
     */
    public void setDismissResult(int value) {
    }

    public void onRateResult(int value) {
    }

    public void onStarsSelected(int starCount) {
    }

    public void sendFeedback(String subject, String otherAppName, String uri) {
    }

}
