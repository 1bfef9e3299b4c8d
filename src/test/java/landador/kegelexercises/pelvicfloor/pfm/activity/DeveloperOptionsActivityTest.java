/*
 * Checks that the developer screen's create action, with the first entry of its list dialog
 * chosen, writes fake workout records for seven different days.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class DeveloperOptionsActivityTest {

    @Test
    public void oneWeekOfFakeRecordsWritesSevenDays() throws Exception {
        DeveloperOptionsActivity activity = Robolectric.buildActivity(DeveloperOptionsActivity.class).setup().get();
        // The app has opened its database before this screen can be reached.
        AppUtils.loadWorkoutRecords(activity);

        activity.findViewById(R.id.rl_create).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(null, 0, 0);

        // Waits at most 100 × 50 ms = 5 s, and drains the main looper on each pass so a dismissal
        // posted there can run.
        for (int i = 0; i < 100 && activity.progressDialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        HashSet<Long> days = new HashSet<>();
        for (WorkoutRecord record : AppUtils.loadWorkoutRecords(activity)) {
            // Dividing by 10000 drops the last four digits, so records of one day share one entry
            // and seven entries mean seven days.
            days.add(record.getDate() / 10000);
        }
        assertEquals(7, AppUtils.loadWorkoutRecords(activity).size());
        assertEquals(7, days.size());
    }
}
