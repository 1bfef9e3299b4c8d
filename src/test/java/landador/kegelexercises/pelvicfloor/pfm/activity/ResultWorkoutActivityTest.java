/*
 * Opens ResultWorkoutActivity on one fixed WorkoutRecord and checks three actions on it. "Do
 * again" returns RESULT_OK and closes the screen. A feel choice shows its label and marks the
 * tapped choice with its "on" icon. The first finish adds a reminder row at the record's hour, and
 * deleting that row removes it from the stored reminder JSON as well. All three tests go through
 * open(), which must leave the screen laid out and past its tap-ignore delay before any click.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class ResultWorkoutActivityTest {

    /**
     * Builds the screen without setup(): frames are slowed first and the looper is idled after
     * resume, and clicks made earlier would be dropped.
     */
    private ResultWorkoutActivity open() {
        // The reminder test below expects hour 14 to come from this record.
        WorkoutRecord record = new WorkoutRecord(202612151430L, 60, 20, 0, 1, 2, 1, 2, 22, 0.0, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultWorkoutActivity.class).putExtra("model", record);
        // Frames are spaced out so the screen's endless animations don't run hundreds of frames.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250));
        // visible() attaches the window, so views get measured and the height checks below can
        // pass.
        ResultWorkoutActivity activity = Robolectric.buildActivity(ResultWorkoutActivity.class, intent).create().start().resume().visible().get();
        // Taps are ignored for 500 ms after resume (BaseActivity.scheduleReady).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    @Test
    public void doAgainReturnsResultOk() {
        ResultWorkoutActivity activity = open();

        activity.findViewById(R.id.rl_again).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feelChoicesShowTheirLabelsAndATapMarksTheChosenOne() {
        ResultWorkoutActivity activity = open();
        // Each of the three feel labels must be laid out, visible and non-empty, not merely
        // inflated.
        for (int id : new int[] {R.id.tv_feel_1, R.id.tv_feel_2, R.id.tv_feel_3}) {
            TextView label = activity.findViewById(id);
            assertTrue(label.getHeight() > 0 && label.isShown() && label.length() > 0);
        }
        View choice = activity.findViewById(R.id.ll_feel_2);
        // The row is checked for a real height before the click, so the tap goes to a view that is
        // on screen.
        assertTrue(choice.getHeight() > 0);

        choice.performClick();

        ImageView icon = activity.findViewById(R.id.iv_feel_2);
        // getCreatedFromResId names the drawable resource the icon was loaded from, which shows
        // the tapped choice switched to its "on" vector.
        assertEquals(R.drawable.vector_feel_right_on, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstFinishAddsReminderAtRecordHourAndDeleteRemovesIt() throws Exception {
        ResultWorkoutActivity activity = open();
        LinearLayout rows = activity.findViewById(R.id.ll_reminder_item);
        // Opening the first result screen adds exactly one reminder row.
        assertEquals(1, rows.getChildCount());
        // Reminders are kept as a JSON array in preferences, so the first entry's "hour" shows
        // where the new reminder was placed.
        assertEquals(14, new JSONArray(AppUtils.getReminderJson(activity)).getJSONObject(0).getInt("hour"));

        rows.getChildAt(0).findViewById(R.id.iv_delete).performClick();

        // Deleting must clear both the row on screen and the stored entry; the two checks fail
        // separately if only one is removed.
        assertEquals(0, rows.getChildCount());
        assertEquals(0, new JSONArray(AppUtils.getReminderJson(activity)).length());
    }
}
