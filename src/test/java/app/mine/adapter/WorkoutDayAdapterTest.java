/*
 * Checks two adapters against hand-built level data. WorkoutDayAdapter picks the current day row
 * from the saved records in userItems, keyed by level and day, and from the progress list. It
 * recomputes only when computeCurrentPosition is called, so the test edits the shared map and list
 * between calls. LevelAdapter turns each level's day progress into one percent, shown by a round
 * bar on the selected row and as text on the others.
 */
package app.mine.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.UserWorkoutItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;
import landador.kegelexercises.pelvicfloor.pfm.view.RoundProgressBar;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDayAdapterTest {

    private static TabActivity tab() {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("have_show_learn", true).apply();
        return Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    /**
     * Builds count plain exercise days of level 1, numbered from 1, each with the same single
     * action.
     */
    private static ArrayList<WorkoutLandador> days(int count) throws Exception {
        ArrayList<WorkoutLandador> days = new ArrayList<>();
        for (int day = 1; day <= count; day++) {
            days.add(new WorkoutLandador(RuntimeEnvironment.getApplication(), new JSONObject("{\"level\":1,\"day\":" + day
                    + ",\"isRest\":false,\"actions\":[{\"restResume\":5,\"tenseTime\":3,\"relaxTime\":3,\"round\":10,\"restTime\":0}]}"), 0));
        }
        return days;
    }

    /**
     * Replaces any entry for that day with one record carrying the given date and progress, while
     * the other constructor values stay fixed. The key "1-" plus the day matches the level 1 days
     * built above.
     */
    private static void record(HashMap<String, UserWorkoutItem> userItems, int day, long date, double progress) {
        UserWorkoutItem item = new UserWorkoutItem();
        item.setRecords(new ArrayList<>(Arrays.asList(new WorkoutRecord(date, 60, 0, 0, 1, day, 10, 10, 10, 0, progress))));
        userItems.put("1-" + day, item);
    }

    @Test
    public void theCurrentDayFollowsTheLatestRecordAndMovesOnWhenItIsDone() throws Exception {
        HashMap<String, UserWorkoutItem> userItems = new HashMap<>();
        ArrayList<Double> progress = new ArrayList<>(Arrays.asList(100d, 40d, 0d));
        // Both listeners are null because the adapter is only asked for its positions.
        WorkoutDayAdapter adapter = new WorkoutDayAdapter(tab(), days(3), progress, userItems, null, null);
        assertEquals(0, adapter.currentPosition); // no records yet

        record(userItems, 1, 2000, 100);
        record(userItems, 2, 1000, 40);
        // Day 1's record has date 2000 against day 2's 1000, so day 1 is the latest record. With
        // progress 100 the current row moves past it to position 1, even though day 2 is only at
        // 40.
        adapter.computeCurrentPosition();
        assertEquals(1, adapter.currentPosition); // day 1 is the latest and complete

        // The last day done as well: no row is current, and the ad stays on the last row.
        record(userItems, 3, 3000, 100);
        // The progress list is separate from the records, so day 3 must also be set to 100 here
        // for the last day to count as done.
        progress.set(2, 100d);
        adapter.computeCurrentPosition();
        // The latest record is now day 3 at index 2 and it is complete, so the current position
        // becomes 3, one past the last of the three rows.
        assertEquals(3, adapter.currentPosition);
        assertEquals(2, adapter.adPosition);
    }

    @Test
    public void levelProgressIsTheRoundedUpShareCappedAt100() throws Exception {
        TabActivity activity = tab();
        ArrayList<ArrayList<WorkoutLandador>> levels = new ArrayList<>(Arrays.asList(days(3), days(2)));
        ArrayList<ArrayList<Double>> progress = new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(100d, 1d, 0d)), new ArrayList<>(Arrays.asList(130d, 100d))));
        LevelAdapter adapter = new LevelAdapter(activity, levels, 1, progress, null);
        FrameLayout parent = new FrameLayout(activity);

        // The view type passed equals the position. Position 1 binds the first level's progress:
        // (100 + 1 + 0) / 3 = 33.67, rounded up to 34.
        RecyclerView.ViewHolder selected = adapter.onCreateViewHolder(parent, 1);
        adapter.onBindViewHolder(selected, 1);
        assertEquals(34, ((RoundProgressBar) selected.itemView.findViewById(R.id.rpb_pregress)).getProgress());

        // Position 2 binds the second level: (130 + 100) / 2 = 115, capped to 100 and shown as the
        // text "100%".
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(parent, 2);
        adapter.onBindViewHolder(other, 2);
        assertEquals("100%", ((TextView) other.itemView.findViewById(R.id.tv_progress)).getText().toString());
    }
}
