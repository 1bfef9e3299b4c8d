/*
 * Drives RateDialogHelper's rating flow through its dialogs: a star choice, then the dialog that
 * follows it. High ratings lead to the store page, low ones to a reasons list or a feedback mail,
 * and cancel only closes. Several tests also read the rate count in app.ui2.AppUtils, which
 * reaches 10 once prompting is over. One test checks the pattern shouldShowRate follows across
 * repeated calls.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.config.AdConfig;
import app.ui2.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;
import lib.rate.res.R;

@RunWith(RobolectricTestRunner.class)
public class RateDialogHelperTest {

    /**
     * Shows the star dialog, picks a star, confirms with btn_rate and returns whichever dialog is
     * shown next. The looper is idled between the two clicks so the star choice is applied before
     * confirming.
     */
    private Dialog rate(ThemeActivity activity, int star) {
        RateDialogHelper.showRateDialog(activity);
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.findViewById(star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stars.findViewById(R.id.btn_rate).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the rate dialog from the Settings "rate" row. */
    private Dialog rateFromSettings(TabActivity activity, int star) {
        app.util.AppUtils.getPrefs(activity).edit().putBoolean("have_show_learn", true).apply();
        activity.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.rv_setting);
        // An exact 1080 × 5000 size is tall enough to bind every settings row, so rl_rate exists
        // and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        list.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.rl_rate).performClick();
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.findViewById(star).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stars.findViewById(R.id.btn_rate).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        Dialog market = rateFromSettings(activity, R.id.rate_star_5);
        // Five stars lead to a second dialog whose own btn_rate opens the store.
        market.findViewById(R.id.btn_rate).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
        // Going to the store sets the rate count to 10, the value at which prompting stops.
        assertEquals(10, AppUtils.getRateCount(activity));
    }

    @Test
    public void aReasonStopsFurtherPrompts() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The server flag show_rate_guide is set before rating, as in every test here that checks
        // prompting.
        AdConfig.getServerConfigPrefs(activity).edit().putString("extends_data", "{\"show_rate_guide\":1}").apply();
        Dialog reasons = rate(activity, R.id.rate_star_3);
        ((CheckBox) reasons.findViewById(R.id.feedback_option_2)).setChecked(true);
        // Submitting with a reason checked closes the dialog and sets the count to 10, so
        // shouldShowRate answers false afterwards.
        reasons.findViewById(R.id.btn_submit).performClick();

        assertFalse(reasons.isShowing());
        assertFalse(RateDialogHelper.shouldShowRate(activity));
        assertEquals(10, AppUtils.getRateCount(activity));
    }

    @Test
    public void theCountHoldsAcrossCalls() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        AdConfig.getServerConfigPrefs(activity).edit().putString("extends_data", "{\"show_rate_guide\":1}").apply();
        // shouldShowRate both answers and advances the stored count, so six calls in a row walk it
        // through its whole range.
        boolean[] shown = new boolean[6];
        for (int i = 0; i < 6; i++) {
            shown[i] = RateDialogHelper.shouldShowRate(activity);
        }
        // 5 (shown), 6, 7, 8, 9 (shown), 10; then it stops
        assertTrue(shown[0]);
        assertTrue(shown[4]);
        assertFalse(shown[1] || shown[2] || shown[3] || shown[5]);
        // A seventh call finds the count already at 10 and answers false without moving it.
        assertFalse(RateDialogHelper.shouldShowRate(activity));
        assertEquals(10, AppUtils.getRateCount(activity));
    }

    @Test
    public void nothingCheckedSendsTheFeedbackMail() throws Exception {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // The permission and an empty crash.log give the mail exactly one file to attach.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(app.util.AppUtils.getCrashDir(activity) + "/crash.log").createNewFile();
        // FileProvider keeps the roots of the first app data folder it saw; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Two stars lead to the reasons dialog; submitting with nothing checked moves on to the
        // feedback dialog.
        rate(activity, R.id.rate_star_2).findViewById(R.id.btn_submit).performClick();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(landador.kegelexercises.pelvicfloor.pfm.R.id.rate_3_send).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("Kegel Trainer feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The attachment is a FileProvider content URI under the app's fileprovider authority, not
        // a plain file path.
        assertEquals(activity.getString(landador.kegelexercises.pelvicfloor.pfm.R.string.fileprovider), files.get(0).getAuthority());
        // Sending also dismisses the feedback dialog.
        assertFalse(feedback.isShowing());
    }

    @Test
    public void cancelClosesWithoutStoppingThePrompt() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        RateDialogHelper.showRateDialog(activity);
        Dialog stars = ShadowDialog.getLatestDialog();
        // Cancel on the first dialog starts nothing and leaves the count below 10, so a later
        // prompt is still possible.
        stars.findViewById(R.id.btn_cancel).performClick();

        assertFalse(stars.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertTrue(AppUtils.getRateCount(activity) < 10);
    }
}
