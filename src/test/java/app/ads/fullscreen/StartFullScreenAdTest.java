/*
 * Checks that full-screen ads stay out of the way. With no start ad shown, the intro screen's
 * start button goes straight to the session activity, and the workout-end ad answers false to its
 * callback.
 */
package app.ads.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

@RunWith(RobolectricTestRunner.class)
public class StartFullScreenAdTest {

    @Test
    public void noStartAdIsShownSoStartOpensTheSession() throws Exception {
        // A one-action, non-rest level-1 day, handed to the intro screen under the "model" extra.
        WorkoutLandador day = new WorkoutLandador(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"level\":1,\"day\":1,\"isRest\":false,\"actions\":[{\"restResume\":5,\"tenseTime\":3,\"relaxTime\":3,\"round\":10,\"restTime\":0}]}"), 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroLandadorActivity.class).putExtra("model", day);
        IntroLandadorActivity activity = Robolectric.buildActivity(IntroLandadorActivity.class, intent).setup().get();
        // BaseActivity ignores taps for 500 ms after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        activity.findViewById(R.id.rl_start).performClick();
        // Idling runs whatever the click posted to the main looper before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoLandadorActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void workoutEndAdAnswersFalse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WorkoutEndFullScreenAd.getInstance().loadAd(activity);
        // The flag starts at true, so the assertion fails unless the callback really runs and
        // passes false.
        boolean[] shown = {true};
        WorkoutEndFullScreenAd.getInstance().showAd(activity, result -> shown[0] = result);
        assertTrue(!shown[0]);
    }
}
