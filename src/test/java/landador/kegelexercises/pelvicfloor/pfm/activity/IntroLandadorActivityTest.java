/*
 * Checks that the intro screen for a level-1, day-4 session shows its round count and back button,
 * starts the session screen for a result with request code 0, and, once that screen returns
 * canceled, sets RESULT_OK itself and finishes.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

@RunWith(RobolectricTestRunner.class)
public class IntroLandadorActivityTest {

    @Test
    public void startOpensTheSessionAndItsResultClosesTheIntro() throws Exception {
        WorkoutLandador workout = new WorkoutLandador(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"level\":1,\"day\":4,\"isRest\":false,\"actions\":[{\"restResume\":5,\"tenseTime\":3,\"relaxTime\":3,\"round\":10,\"restTime\":20}]}"), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroLandadorActivity.class).putExtra("model", workout);
        IntroLandadorActivity activity = Robolectric.buildActivity(IntroLandadorActivity.class, intent).setup().get();
        // The count shown is the block's round value, 10.
        assertEquals("10", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        DoLandadorActivityTest.assertShown(activity.getWindow().getDecorView(), R.id.iv_back);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the resume's click guard
        // The start button opens the session screen and waits for its result.
        activity.findViewById(R.id.rl_start).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DoLandadorActivity.class.getName(), started.intent.getComponent().getClassName());
        // Request code 0 is the one the intro screen expects when the session screen returns.
        assertEquals(0, started.requestCode);

        // Even a canceled result makes the intro close with RESULT_OK.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
