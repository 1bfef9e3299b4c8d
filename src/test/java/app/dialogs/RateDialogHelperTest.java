package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.config.AdConfig;
import app.ui2.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;
import lib.rate.res.R;

@RunWith(RobolectricTestRunner.class)
public class RateDialogHelperTest {

    private Dialog rate(ThemeActivity activity, int star) {
        RateDialogHelper.showRateDialog(activity);
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.findViewById(star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stars.findViewById(R.id.btn_rate).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        Dialog market = rate(activity, R.id.rate_star_5);
        market.findViewById(R.id.btn_rate).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals(10, AppUtils.getRateCount(activity));
    }

    @Test
    public void aReasonStopsFurtherPrompts() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        AdConfig.getServerConfigPrefs(activity).edit().putString("extends_data", "{\"show_rate_guide\":1}").apply();
        Dialog reasons = rate(activity, R.id.rate_star_3);
        ((CheckBox) reasons.findViewById(R.id.feedback_option_2)).setChecked(true);
        reasons.findViewById(R.id.btn_submit).performClick();

        assertFalse(reasons.isShowing());
        assertFalse(RateDialogHelper.shouldShowRate(activity));
        assertEquals(10, AppUtils.getRateCount(activity));
    }

    @Test
    public void theCountHoldsAcrossCalls() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        AdConfig.getServerConfigPrefs(activity).edit().putString("extends_data", "{\"show_rate_guide\":1}").apply();
        boolean[] shown = new boolean[6];
        for (int i = 0; i < 6; i++) {
            shown[i] = RateDialogHelper.shouldShowRate(activity);
        }
        // 5 (shown), 6, 7, 8, 9 (shown), 10; then it stops
        assertTrue(shown[0]);
        assertTrue(shown[4]);
        assertFalse(shown[1] || shown[2] || shown[3] || shown[5]);
        assertFalse(RateDialogHelper.shouldShowRate(activity));
        assertEquals(10, AppUtils.getRateCount(activity));
    }
}
