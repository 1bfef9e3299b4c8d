/*
 * On TabActivity, billing setup is answered as unavailable, so its iapManager never reports setup
 * complete. With that state, inventory queries and consumption are called only to show they run
 * without failing. Launching a purchase must show an AlertDialog, leave remove_ads unset and store
 * no purchase in PurchaseManager.
 */
package landador.kegelexercises.pelvicfloor.pfm.iap.v11.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.iap.PurchaseManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

@RunWith(RobolectricTestRunner.class)
public class BasePremiumActivityTest {

    @Test
    public void billingIsUnavailableSoTheRemoveAdsPurchaseEndsUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // Skips the learn sheet, so its launch does not land during the purchase steps.
        AppUtils.getPrefs(app).edit().putBoolean("have_show_learn", true).apply();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The billing setup answer is delivered on the main looper, so it is idled before the
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Setup was answered "billing unavailable", so nothing is queried or consumed.
        assertFalse(activity.iapManager.setupComplete);
        activity.queryInventory();
        activity.consumePurchases();

        // The purchase launch also reports on the main looper, so the looper is idled before the
        // dialog is looked up.
        activity.launchPurchase(activity, 10);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Ads must stay on: remove_ads keeps its default of false.
        assertFalse(AppUtils.getPrefs(app).getBoolean("remove_ads", false));
        assertTrue(PurchaseManager.companion.getInstance(app).purchases.isEmpty());
    }
}
