/*
 * Drives the Settings tab of TabActivity row by row: reminders added, edited, deleted and switched
 * off, gender and language changed, progress reset, plus the privacy page and feedback mail.
 * openSettings sets have_show_learn, builds the activity and taps the settings tab. addRow then
 * lays out rv_setting so its rows exist. Wheel dialogs are turned by turnOneRow, which sends a
 * real tap and waits for the LoopView to scroll and report. Results are read back from AppUtils
 * and LanguagePrefs storage and from the intents the activity started.
 */
package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.WorkoutCache;
import app.util.AppUtils;
import lib.language.store.LanguagePrefs;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /** restartApp ends the process; the test records that it was reached instead. */
    public static class RestartTabActivity extends TabActivity {
        /**
         * Set by the override and read in languageChoiceIsSavedBeforeTheRestart.
         */
        boolean restarted;

        @Override
        public void restartApp() {
            restarted = true;
        }
    }

    private TabActivity openSettings() {
        return openSettings(TabActivity.class);
    }

    private <T extends TabActivity> T openSettings(Class<T> type) {
        // Written before the activity is built, so the flag is already in place when it starts.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("have_show_learn", true).apply();
        T activity = Robolectric.buildActivity(type).setup().get();
        activity.findViewById(R.id.tab_setting).performClick();
        // Idling runs the tab switch, so the settings fragment's views exist when the activity is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The reminders row: a tap anywhere on it opens the add dialog. */
    private View addRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        // ll_add sits inside the row; its parent is the whole row that takes the click.
        return (View) list.findViewById(R.id.ll_add).getParent();
    }

    /** Taps the row below the middle of a shown wheel and waits until it settles and reports it. */
    private static void turnOneRow(LoopView wheel) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // One wheel row is lineSpacing × textHeight pixels, so a tap that far below the centre
        // lands on the next item.
        int row = (int) (wheel.lineSpacing * wheel.textHeight);
        assertTrue(wheel.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f + row;
        // DOWN and UP at the same point 50 ms apart read as a tap, not a drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Waits up to 300 × 10 ms = 3 s for the scroll offset to reach exactly one row.
        for (int i = 0; i < 300 && wheel.totalScrollY != row; i++) {
            Thread.sleep(10);
        }
        for (int i = 0; i < 20; i++) { // the settled report, posted from the wheel's thread
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void addReminderThroughTheDialogSavesIt() throws Exception {
        TabActivity activity = openSettings();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Done with the wheels untouched saves the default 08:00, and the first reminder gets id
        // 1000.
        dialog.findViewById(R.id.tv_done).performClick();

        JSONArray reminders = new JSONArray(AppUtils.getReminderJson(activity));
        assertEquals(1, reminders.length());
        JSONObject reminder = reminders.getJSONObject(0);
        assertEquals(8, reminder.getInt("hour"));
        assertEquals(0, reminder.getInt("minute"));
        assertEquals(1000, reminder.getInt("id"));

        // the same time again is skipped
        addRow(list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        assertEquals(1, new JSONArray(AppUtils.getReminderJson(activity)).length());
    }

    @Test
    public void editAndDeleteReminderThroughTheDialog() throws Exception {
        TabActivity activity = openSettings();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();

        // edit: a tap on the row below 08 turns the hour wheel to 9
        addRow(list);
        ((ViewGroup) list.findViewById(R.id.ll_list)).getChildAt(0).performClick();
        // Tapping the saved reminder's row opens the time dialog for that reminder.
        Dialog dialog = ShadowDialog.getLatestDialog();
        turnOneRow(dialog.findViewById(R.id.lv_h));
        dialog.findViewById(R.id.tv_done).performClick();
        // Index 0 now reads hour 9, so the edit changed the stored reminder.
        JSONObject reminder = new JSONArray(AppUtils.getReminderJson(activity)).getJSONObject(0);
        assertEquals(9, reminder.getInt("hour"));
        assertEquals(0, reminder.getInt("minute"));

        addRow(list);
        ((ViewGroup) list.findViewById(R.id.ll_list)).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        // Deleting the only reminder leaves an empty JSON array that still parses, not a missing
        // value.
        assertEquals(0, new JSONArray(AppUtils.getReminderJson(activity)).length());
    }

    @Test
    public void reminderSwitchTurnsRemindersOff() {
        TabActivity activity = openSettings();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        // addRow runs here only for its layout pass, which binds rl_title so it can be found.
        addRow(list);
        list.findViewById(R.id.rl_title).performClick();
        assertFalse(AppUtils.isReminderOn(activity));
    }

    @Test
    public void genderChangeIsSavedAndRelaunches() throws Exception {
        TabActivity activity = openSettings();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list);
        // Gender values are 1 and 2; the expected one is whichever is not current now.
        int other = WorkoutCache.getInstance().getGender(activity) == 1 ? 2 : 1;
        list.findViewById(R.id.rl_gender).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        turnOneRow(dialog.findViewById(R.id.loopView)); // the next row of two is the other gender
        dialog.findViewById(R.id.tv_done).performClick();

        assertEquals(other, AppUtils.getPrefs(activity).getInt("user_gender", -1));
        // A saved gender change relaunches through SplashActivity instead of refreshing the tab in
        // place.
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void languageChoiceIsSavedBeforeTheRestart() {
        RestartTabActivity activity = openSettings(RestartTabActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list);
        list.findViewById(R.id.rl_language).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick at position 2 picks the third entry, and that position is saved as the
        // index.
        dialog.getListView().performItemClick(null, 2, 2);

        // This is the index LocaleHelper.getSavedLocale reads through LanguagePrefs on the next
        // start.
        assertEquals(2, LanguagePrefs.getLanguage(activity));
        assertTrue(activity.restarted);
    }

    @Test
    public void resetClearsProgressAndRelaunches() {
        TabActivity activity = openSettings();
        // A progress map is stored first so the reset has something to clear.
        app.ui2.AppUtils.putAppString(activity, "exercise_progress", "{\"1\":3}");
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list);
        list.findViewById(R.id.rl_reset).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work runs through the main looper before results are read.
        shadowOf(Looper.getMainLooper()).idle();

        // After reset the key holds an empty string; the default "-" would be returned if the key
        // had been removed instead.
        assertEquals("", app.ui2.AppUtils.getAppString(activity, "exercise_progress", "-"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyOpensThePageThatTheConsentCheckWasGiven() {
        TabActivity activity = openSettings();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // TabHandler's consent check
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list);
        list.findViewById(R.id.rl_policy).performClick();

        Intent page = shadowOf(activity).getNextStartedActivity();
        // The policy row opens its page with ACTION_VIEW, using the address set during the consent
        // check.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://ads.example/privacy", page.getDataString());
    }

    @Test
    public void feedbackSendsTheCrashLogByMail() throws Exception {
        TabActivity activity = openSettings();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty crash.log gives the mail exactly one attachment.
        new File(AppUtils.getCrashDir(activity) + "/crash.log").createNewFile();
        // FileProvider keeps the roots of the first app data folder it saw; each test has its own.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list);
        // The feedback row starts the mail directly, without going through the rating dialogs.
        list.findViewById(R.id.rl_feedback).performClick();

        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("Kegel Trainer feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The stream URI's authority is the fileprovider string resource, so the log is shared as
        // a content URI.
        assertEquals(activity.getString(R.string.fileprovider), files.get(0).getAuthority());
    }
}
