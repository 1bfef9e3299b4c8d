/*
 * Checks the history screen against its real database. A record saved for now shows as one row for
 * its day, and deleting it through the row's dialog sets its status to 1 in the workout table,
 * empties the list and shows the empty image. A second test checks that with no ad manager the
 * banner slot stays hidden and holds no view.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.config.WorkoutCache;
import app.util.AppUtils;
import app.util.WorkoutDbHelper;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void deletingARowSetsItsStatusAndReloadsTheList() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The screen reads the shared cache, so it is loaded before the activity is built.
        WorkoutCache.getInstance().reloadWorkouts(context);
        long now = AppUtils.dateTimeToLong(System.currentTimeMillis());
        WorkoutRecord record = new WorkoutRecord(now, 120, 30, 0, 2, 3, 0, 0, 0, 0, 100);
        // Saving gives the record its id, which the query below looks up.
        AppUtils.saveWorkoutRecord(context, record);

        // The date extra is the day: the record's long date divided by 10000, cast to int.
        Intent intent = new Intent(context, HistoryActivity.class).putExtra("date", (int) (now / 10000));
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        // The plan is empty here, so the row shows the record's own level and day.
        assertEquals(1, activity.recyclerView.getAdapter().getItemCount());
        View row = activity.recyclerView.getChildAt(0);
        // The row must exist as a child view to be clicked; a list not laid out fails here.
        assertNotNull(row);
        row.findViewById(R.id.ll_item).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        // Runs the reload posted after the delete.
        ShadowLooper.idleMainLooper();

        SQLiteDatabase db = new WorkoutDbHelper(context).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT status FROM workout WHERE _id = ?", new String[]{String.valueOf(record.getRecordId())});
        cursor.moveToFirst();
        // The row stays in the table with status 1, so the emptied list shows that status-1
        // records are left out.
        assertEquals(1, cursor.getInt(0));
        cursor.close();
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.emptyImage.getVisibility());
    }

    /** initAdFreeState answers ad-free as written, so initAd requests nothing and the banner slot stays hidden and empty. */
    @Test
    public void bannerSlotStaysHiddenWithoutAnAd() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // Runs tasks posted within 200 ms, so any delayed ad setup has had its chance.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertNull(activity.adManager);
        assertEquals(View.GONE, activity.adLayout.getVisibility());
        assertEquals(0, activity.adLayout.getChildCount());
    }
}
