/*
 * Builds the real TabActivity and replaces the plan tab's level and day lists with two hand-made
 * days: one exercise day and one rest day. It then taps each row through its rl_root view. The
 * first tap must start IntroLandadorActivity with that day in the "model" extra, and the second
 * must start RestDayActivity. The test overwrites the fragment's workouts, levelAdapter and both
 * RecyclerViews before any tap, so the adapters see only these two days.
 */
package app.mine.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.exercise.ui.LandadorFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

@RunWith(RobolectricTestRunner.class)
public class DayClickListenerTest {

    /**
     * Wraps one JSON day in a WorkoutLandador for the application context, passing the trailing 0
     * as it stands.
     */
    private static WorkoutLandador day(String json) throws Exception {
        return new WorkoutLandador(RuntimeEnvironment.getApplication(), new JSONObject(json), 0);
    }

    /** Taps a day row as shown on the plan tab, under the level list. */
    private static void tapDay(LandadorFragment fragment, int position) {
        // Throws a NullPointerException if the row at that position has not been laid out, which
        // is why the looper is idled after the adapters are set. A row of height 0 fails the next
        // check, so a tap never lands on a collapsed row.
        View row = fragment.dayList.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(row.getHeight() > 0);
        row.findViewById(R.id.rl_root).performClick();
    }

    @Test
    public void dayRowsOpenTheIntroOrTheRestDayForResult() throws Exception {
        // The flag must be in the preferences before setup(), and apply() updates the in-memory
        // value at once, so the activity built on the next line sees it.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("have_show_learn", true).apply();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        LandadorFragment fragment = (LandadorFragment) activity.tabFragments[0];

        ArrayList<WorkoutLandador> days = new ArrayList<>(Arrays.asList(
                day("{\"level\":1,\"day\":1,\"isRest\":false,\"actions\":[{\"restResume\":5,\"tenseTime\":3,\"relaxTime\":3,\"round\":10,\"restTime\":0}]}"),
                day("{\"level\":1,\"day\":2,\"isRest\":true,\"restPath\":\"\"}")));
        ArrayList<Double> progress = new ArrayList<>(Arrays.asList(0d, 0d));
        // The level list holds only the one day list, so workouts.get(0) is the same list object
        // the day adapter shows.
        fragment.workouts = new ArrayList<>(Arrays.asList(days));
        // LevelAdapter gets the same workouts, a one-level progress list holding the day progress,
        // selected level 0 and null as its last argument.
        fragment.levelAdapter = new LevelAdapter(activity, fragment.workouts, 0, new ArrayList<>(Arrays.asList(progress)), null);
        fragment.levelList.setAdapter(fragment.levelAdapter);
        // The DayClickListener built on the fragment with 1 is the click handler under test for
        // both rows.
        fragment.dayList.setAdapter(new WorkoutDayAdapter(activity, days, progress, new HashMap<>(), null, new app.exercise.ui.DayClickListener(fragment, 1)));
        // Runs the pending layout so findViewHolderForAdapterPosition can return both rows.
        shadowOf(Looper.getMainLooper()).idle();

        // Drops activities started during setup, so the next started one can only come from the
        // first tap.
        shadowOf(activity).clearNextStartedActivities();
        tapDay(fragment, 0);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroLandadorActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(1, ((WorkoutLandador) intro.getSerializableExtra("model")).getDay());

        // Moves the main-looper clock on by 600 ms before the second tap, the same span waited
        // after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tapDay(fragment, 1);
        Intent rest = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestDayActivity.class.getName(), rest.getComponent().getClassName());
    }
}
