/*
 * Checks that finishing a rest day stores that day as fully done. A rest-day WorkoutLandador for
 * level 2, day 3 goes to RestDayActivity in the "model" extra, and the finish row is tapped. The
 * stored progress for that day must then read 100, and the activity must return RESULT_OK and
 * close.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.WorkoutCache;
import app.notify.countdown.Timing;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

@RunWith(RobolectricTestRunner.class)
public class RestDayActivityTest {

    @Test
    public void finishSavesFullProgressForThatDay() throws Exception {
        WorkoutLandador rest = new WorkoutLandador(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"level\":2,\"day\":3,\"isRest\":true,\"restPath\":\"\"}"), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestDayActivity.class).putExtra("model", rest);
        // setup() runs the whole lifecycle through resume and visible, so the views exist and can
        // be clicked.
        RestDayActivity activity = Robolectric.buildActivity(RestDayActivity.class, intent).setup().get();
        DoLandadorActivityTest.assertShown(activity.getWindow().getDecorView(), R.id.iv_back);

        // The click is the only step that writes progress, so the map below must get the entry
        // from this tap.
        activity.findViewById(R.id.rl_finish).performClick();

        // The gender is read back from WorkoutCache rather than fixed, so the key matches the
        // gender the app used when it saved.
        int gender = WorkoutCache.getInstance().getGender(activity);
        // Progress keys join gender, level and day with dashes; for gender 2 with this model the
        // key is "2-2-3".
        Timing saved = app.ui2.AppUtils.getExerciseProgressMap(activity).get(gender + "-2-3");
        assertEquals(100, saved.count);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
