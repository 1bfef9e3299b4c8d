/*
 * Runs the timed and counted workout screen on a two-action day, moving it between its ready,
 * action, rest, info and result steps by posting config objects to the default EventBus or
 * clicking fragment buttons. After each post or click the main looper is idled so the screen's
 * reaction runs, then the test checks the current fragment, the processor's action position, the
 * stored record count and the next started activity. The controller is kept in a field so every
 * screen is destroyed after its test and leaves the bus.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;
import com.zj.lib.guidetips.ExerciseVo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.config.LanguageSetting;
import app.core.config.PauseSetting;
import app.core.config.PlaceholderConfig;
import app.core.config.ReminderSetting;
import app.core.config.SoundSetting;
import app.core.config.ToggleSetting;
import app.util.AppUtils;
import app.workout.fragment.BaseWorkoutFragment;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

@RunWith(RobolectricTestRunner.class)
public class DoWorkoutActivityTest {

    /** A day of one timed action (10 s) and one counted action (x12), built from the test's own input. */
    static WorkoutLandador day() {
        List<ActionListVo> actions = new ArrayList<>();
        Map<Integer, ExerciseVo> exercises = new HashMap<>();
        for (int id = 1; id <= 2; id++) {
            ActionListVo vo = new ActionListVo();
            vo.actionId = id;
            vo.time = id == 1 ? 10 : 12;
            // Only the first action gets a title; the second keeps null, so both cases reach the
            // screen.
            vo.title = id == 1 ? "s" : null;
            actions.add(vo);
            ExerciseVo exercise = new ExerciseVo();
            exercise.exerciseId = id;
            exercise.name = "exercise " + id;
            exercise.introduce = "how to do " + id;
            exercises.put(id, exercise);
        }
        WorkoutLandador day = new WorkoutLandador();
        day.setLevel(1);
        day.setDay(2);
        // The exercises map is keyed by the same ids as the actions, so each action finds its
        // exercise.
        day.workoutVo = new WorkoutVo(31, actions, new HashMap<>(), exercises);
        return day;
    }

    @Test
    public void readyActionRestActionThenResultWithRecordSaved() {
        DoWorkoutActivity activity = start();
        assertSame(activity.readyFragment, activity.currentFragment);
        // Compared as a difference so the test does not depend on how many records exist already.
        int before = AppUtils.loadWorkoutRecords(activity).size();

        // Here ReminderSetting moves the ready step on to the first action.
        EventBus.getDefault().post(new ReminderSetting());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.workoutFragment, activity.currentFragment);

        // ToggleSetting ends the first action; the rest step follows and the position becomes 1.
        EventBus.getDefault().post(new ToggleSetting());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.restFragment, activity.currentFragment);
        assertEquals(1, activity.processor.actionPosition);

        // LanguageSetting ends the rest and starts the second action.
        EventBus.getDefault().post(new LanguageSetting());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.workoutFragment, activity.currentFragment);

        // ToggleSetting on the last action ends the workout.
        EventBus.getDefault().post(new ToggleSetting());
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultWorkoutActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one record is saved, and the result screen gets the workout as its "model"
        // extra.
        assertEquals(before + 1, AppUtils.loadWorkoutRecords(activity).size());
        assertTrue(next.hasExtra("model"));
    }

    @Test
    public void pauseOpensInfoAndBackReturnsToTheAction() {
        DoWorkoutActivity activity = start();
        EventBus.getDefault().post(new ReminderSetting());
        // Both events are posted before one idle and handled in order, ending on the info step.
        EventBus.getDefault().post(new PauseSetting());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.infoFragment, activity.currentFragment);

        // SoundSetting leaves the info step for the action again.
        EventBus.getDefault().post(new SoundSetting());
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(activity.workoutFragment, activity.currentFragment);
    }

    @Test
    public void quitSavesTheRecordAndFinishesWithoutResultScreen() {
        DoWorkoutActivity activity = start();
        int before = AppUtils.loadWorkoutRecords(activity).size();

        // PlaceholderConfig here ends the workout early: the screen saves, finishes and opens no
        // result.
        EventBus.getDefault().post(new PlaceholderConfig());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(before + 1, AppUtils.loadWorkoutRecords(activity).size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void skipsMoveReadyActionAndRestOnUntilTheResult() {
        DoWorkoutActivity activity = start();
        click(activity.readyFragment, R.id.ready_tv_skip);
        assertSame(activity.workoutFragment, activity.currentFragment);

        click(activity.workoutFragment, R.id.action_btn_next);
        assertSame(activity.restFragment, activity.currentFragment);
        assertEquals(1, activity.processor.actionPosition);
        // The rest step must show its add-time text and its skip button.
        DoLandadorActivityTest.assertShown(activity.restFragment.getView(), R.id.rest_tv_add_time, R.id.rest_btn_skip);

        click(activity.restFragment, R.id.rest_btn_skip);
        assertSame(activity.workoutFragment, activity.currentFragment);

        // Next on the last action ends the workout.
        click(activity.workoutFragment, R.id.action_progress_next_btn);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultWorkoutActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void click(BaseWorkoutFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Set by start and destroyed in tearDown, so every test must call start or tearDown fails on
     * null.
     */
    private ActivityController<DoWorkoutActivity> controller;

    private DoWorkoutActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoWorkoutActivity.class)
                .putExtra("workoutLandador", day());
        controller = Robolectric.buildActivity(DoWorkoutActivity.class, intent).setup();
        return controller.get();
    }

    /** The EventBus is process-wide: the screen is destroyed so it unregisters before the next test. */
    @After
    public void tearDown() {
        controller.destroy();
    }
}
