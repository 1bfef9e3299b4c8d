package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    private TabActivity openSettings() {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("have_show_learn", true).apply();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        activity.findViewById(R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The reminders row: a tap anywhere on it opens the add dialog. */
    private View addRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return (View) list.findViewById(R.id.ll_add).getParent();
    }

    @Test
    public void addReminderThroughTheDialogSavesIt() throws Exception {
        TabActivity activity = openSettings();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        addRow(list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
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
}
