/*
 * Drives the tense/relax session screen under Robolectric with a workout built from a JSON string,
 * moving the main looper's clock to step through the countdown, exercise, rest and result
 * fragments. Tests read the activity's own fields (current fragment, exercise count, remaining
 * actions, seconds counted) and poll the record store, since saves finish on other threads. The
 * shared record cache is emptied before each test. Several tests pause the choreographer so
 * animation frames advance only with the test clock. assertShown is also used by the other screen
 * tests.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.landador.session.DoLandadorFragment;
import app.landador.session.RestFragment;
import app.landador.session.ResultFragment;
import app.landador.session.WorkoutStepFragment;
import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class DoLandadorActivityTest {

    /** The record cache is process-wide; each test starts with it empty, as a new process does. */
    @Before
    public void emptyRecordCache() {
        WorkoutCache.getInstance().setWorkoutList(new ArrayList<>());
    }

    private static DoLandadorActivity start(String actions) throws Exception {
        return build(actions).setup().get();
    }

    /**
     * Returns the controller before setup so a test can drive the lifecycle itself, as the pause
     * and resume test does.
     */
    private static ActivityController<DoLandadorActivity> build(String actions) throws Exception {
        // Level 1, day 2: each block is a 1 s resume, then tense/relax rounds.
        WorkoutLandador workout = new WorkoutLandador(RuntimeEnvironment.getApplication(),
                new JSONObject("{\"level\":1,\"day\":2,\"isRest\":false,\"actions\":" + actions + "}"), 0);
        // The workout reaches the screen only as the "model" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoLandadorActivity.class).putExtra("model", workout);
        return Robolectric.buildActivity(DoLandadorActivity.class, intent);
    }

    private static void idle(long millis) {
        // idleFor moves the looper clock on and runs every task due by then, so timers fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ArrayList<WorkoutRecord> awaitRecords(DoLandadorActivity activity) throws InterruptedException {
        return awaitRecords(activity, 1);
    }

    /** The records, once the save threads have stored at least count of them. */
    private static ArrayList<WorkoutRecord> awaitRecords(DoLandadorActivity activity, int count) throws InterruptedException {
        // Polls up to 50 × 100 ms, about 5 s, without idling the looper, then returns what is
        // stored; a slow save shows as a failed assertion, not a hang.
        for (int i = 0; i < 50 && AppUtils.loadWorkoutRecords(activity).size() < count; i++) {
            Thread.sleep(100);
        }
        return AppUtils.loadWorkoutRecords(activity);
    }

    /** Each view shows something: a TextView its text, an ImageView its picture. */
    static void assertShown(View root, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            // The resource entry name becomes the failure message. Any view that is not a TextView
            // is cast to ImageView, so another view type fails with a ClassCastException and a
            // missing id fails with a NullPointerException.
            assertTrue(root.getResources().getResourceEntryName(id), view instanceof TextView
                    ? ((TextView) view).length() > 0 : ((ImageView) view).getDrawable() != null);
        }
    }

    @Test
    public void sessionRunsReadyExerciseResultAndSavesTheRecord() throws Exception {
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":2,\"restTime\":0}]");
        // Right after setup the countdown screen is current.
        assertTrue(activity.currentFragment instanceof WorkoutStepFragment);

        idle(3500); // the 3-2-1 countdown
        assertTrue(activity.currentFragment instanceof DoLandadorFragment);

        // 1 s resume + 2 x (2 s tense + 2 s relax). Frames follow the test clock from here, in small
        // steps, so the result screen's endless animations don't spin.
        ShadowChoreographer.setPaused(true);
        // 150 steps of 100 ms give 15 s of test clock, well over the 1 + 2 × (2 + 2) = 9 s the
        // block needs.
        for (int i = 0; i < 150 && !activity.resultFragment.isAdded(); i++) {
            idle(100);
        }
        assertTrue(activity.resultFragment.isAdded());
        // Two rounds give two tenses counted.
        assertEquals(2, activity.exerciseCount);
        assertShown(activity.resultFragment.getView(), R.id.iv_back, R.id.iv_share, R.id.tv_feel_1, R.id.tv_feel_2, R.id.tv_feel_3);

        WorkoutRecord record = awaitRecords(activity).get(0);
        assertEquals(1, record.getLevel());
        assertEquals(2, record.getDay());
        // A session played to its end is stored at 100 percent.
        assertEquals(100.0, record.getProgress(), 0.001);
    }

    private static void runToResult(DoLandadorActivity activity) {
        // At most 300 × 100 ms = 30 s of test clock.
        for (int i = 0; i < 300 && !activity.resultFragment.isAdded(); i++) {
            idle(100);
        }
        assertTrue(activity.resultFragment.isAdded());
    }

    @Test
    public void doItAgainSavesTheSecondRunWithItsOwnTimeAndDate() throws Exception {
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":1,\"restTime\":2},"
                + "{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":1,\"restTime\":0}]");
        // Moving the start back an hour puts the first run's record date before the timestamp
        // taken at the click, which the last assertion checks.
        activity.startTime -= 3600_000L; // as if the first run had begun an hour ago
        idle(3500);
        ShadowChoreographer.setPaused(true);
        runToResult(activity);
        WorkoutRecord first = awaitRecords(activity).get(0);
        // The first block ends with a 2 s rest, so the run has rest time to compare.
        assertTrue(first.getRestTime() > 0);

        // Taken before the click, so the second run's record must be dated at or after it.
        long again = AppUtils.dateTimeToLong(System.currentTimeMillis());
        activity.resultFragment.getView().findViewById(R.id.rl_again).performClick();
        idle(3500);
        runToResult(activity);
        ArrayList<WorkoutRecord> records = awaitRecords(activity, 2);
        assertEquals(2, records.size());
        for (WorkoutRecord record : records) {
            // Both runs play the same blocks, so equal totals show the second run's times were
            // counted afresh and not added to the first's.
            assertEquals(first.getExerciseTime(), record.getExerciseTime());
            assertEquals(first.getRestTime(), record.getRestTime());
        }
        assertTrue(Math.max(records.get(0).getDate(), records.get(1).getDate()) >= again);
        assertTrue(Math.min(records.get(0).getDate(), records.get(1).getDate()) < again);
    }

    @Test
    public void quitFromTheDialogSavesPartialProgressAndLeaves() throws Exception {
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":4,\"restTime\":0}]");
        // 6 s is the 3.5 s countdown plus 2.5 s of the block: past the 1 s resume and into the
        // first tense, which is already counted.
        idle(3500 + 2500); // countdown, resume, first tense
        assertEquals(1, activity.exerciseCount);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Runs the tasks already due so the dialog is laid out and has its width.
        idle(0);
        // Most of the screen wide, so "QUIT" and "Come back in 30 min" show whole.
        assertTrue(dialog.getWindow().getDecorView().getWidth() > activity.getResources().getDisplayMetrics().widthPixels / 2);
        dialog.findViewById(R.id.rl_quit).performClick();

        // One of four rounds done: 1 / 4 = 25 percent.
        assertEquals(25.0, awaitRecords(activity).get(0).getProgress(), 0.001);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void savedProgressResumesAfterTheLastDoneTense() throws Exception {
        int gender = WorkoutCache.getInstance().getGender(RuntimeEnvironment.getApplication());
        // Stored before the activity starts, so the screen finds it when it is created.
        app.ui2.AppUtils.saveExerciseProgress(RuntimeEnvironment.getApplication(), gender, 1, 2, 2, 66.0);
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":3,\"restTime\":0}]");
        // The resume and the first round are dropped; the second tense is replayed after a 0 s relax.
        assertEquals(1, activity.exerciseCount);
        // Five left: the 0 s relax, the second tense at index 1 (type 1), then the second relax,
        // third tense and third relax.
        assertEquals(5, activity.actions.size());
        assertEquals(1, activity.actions.get(1).getType());
    }

    private static void click(DoLandadorActivity activity, int id) {
        activity.currentFragment.getView().findViewById(id).performClick();
        idle(600); // past the 500 ms double-tap guard
    }

    @Test
    public void pauseHoldsTheCountdownAndResumeGoesOn() throws Exception {
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":4,\"restTime\":0}]");
        idle(3500 + 2500); // countdown, resume, first tense
        click(activity, R.id.iv_button);
        // Taken while paused; an unchanged size after 5 s shows no action moved on.
        int left = activity.actions.size();
        idle(5000);
        assertEquals(1, activity.exerciseCount);
        assertEquals(left, activity.actions.size());

        click(activity, R.id.iv_button);
        // After resuming, 4 s is enough to reach the next tense, so the count becomes 2.
        idle(4000);
        assertEquals(2, activity.exerciseCount);
    }

    /** Seconds counted while the test clock runs 4 s on. */
    private static long secondsCountedIn4s(DoLandadorActivity activity) {
        // elapsedStart counts whole seconds, so a steady clock adds about 4 in 4 s.
        long before = activity.elapsedStart;
        idle(4000);
        return activity.elapsedStart - before;
    }

    @Test
    public void leavingTheScreenOrTheQuitDialogKeepsOneTickASecond() throws Exception {
        ActivityController<DoLandadorActivity> controller = build("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":8,\"restTime\":0}]").setup();
        DoLandadorActivity activity = controller.get();
        idle(3500 + 2500); // countdown, resume, first tense
        controller.pause().resume();
        // One tick a second gives about 4 here, and 5 allows one tick of slack; a second timer
        // left running would push it near 8.
        assertTrue(secondsCountedIn4s(activity) <= 5);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick(); // within the second
        // The same bound must hold after the quit dialog was opened and closed.
        assertTrue(secondsCountedIn4s(activity) <= 5);
    }

    @Test
    public void nextSkipsToTheNextBlockAndPreviousBackToTheStart() throws Exception {
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":2,\"restTime\":5},"
                + "{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":3,\"restTime\":0}]");
        idle(3500);
        // The session screen's back button must show its picture.
        assertShown(activity.currentFragment.getView(), R.id.iv_back);
        click(activity, R.id.iv_next);
        assertTrue(activity.currentFragment instanceof RestFragment);
        assertShown(activity.currentFragment.getView(), R.id.iv_back, R.id.tv_add);
        // Next from the first block lands on its rest, with currentRest 2 and both of that block's
        // rounds counted.
        assertEquals(2, activity.currentRest);
        assertEquals(2, activity.exerciseCount);

        click(activity, R.id.btn_skip);
        assertTrue(activity.currentFragment instanceof DoLandadorFragment);
        // Checked at once: the ready screen's running animations would carry the test clock on.
        activity.currentFragment.getView().findViewById(R.id.iv_pre).performClick();
        assertTrue(activity.currentFragment instanceof WorkoutStepFragment);
        assertEquals(1, activity.currentRest);
        // Previous on the second block goes back to the countdown with currentRest 1 and nothing
        // counted.
        assertEquals(0, activity.exerciseCount);
    }

    @Test
    public void tipSheetOpensFromTheSessionAndGotItClosesIt() throws Exception {
        DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":3,\"restTime\":0}]");
        idle(3500);
        click(activity, R.id.iv_notice);
        // The tip sheet is started as a new activity, so it is built from that intent to check it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        LandadorWorkoutTipActivity tip = Robolectric.buildActivity(LandadorWorkoutTipActivity.class, next).setup().get();
        assertNotNull(((ImageView) tip.findViewById(R.id.iv_close)).getDrawable());
        ViewGroup gotIt = tip.findViewById(R.id.rl_got);
        // The button's label is held by its first child.
        assertEquals(tip.getString(R.string.got_it), ((TextView) gotIt.getChildAt(0)).getText().toString());
        gotIt.performClick();
        assertTrue(tip.isFinishing());
    }

    @Test
    public void nextOnTheLastBlockEndsTheSessionCompleteAndTheResultCountsTodaysRuns() throws Exception {
        // Paused once for both runs, so frames advance only with the test clock.
        ShadowChoreographer.setPaused(true);
        // Each pass starts a new activity, but the stored records carry over, so the result line
        // counts both runs of today.
        for (int run = 1; run <= 2; run++) {
            DoLandadorActivity activity = start("[{\"restResume\":1,\"tenseTime\":2,\"relaxTime\":2,\"round\":3,\"restTime\":0}]");
            for (int i = 0; i < 50 && !(activity.currentFragment instanceof DoLandadorFragment); i++) {
                idle(100); // the 3-2-1 countdown, in small steps while frames follow the test clock
            }
            // Next on the only block ends the session as complete.
            click(activity, R.id.iv_next);
            assertTrue(activity.resultFragment.isAdded());
            assertEquals(100.0, awaitRecords(activity).get(0).getProgress(), 0.001);
            TextView times = activity.resultFragment.getView().findViewById(R.id.tv_times);
            // The expected text is English, read under Robolectric's default locale.
            assertEquals(run == 1 ? "Completed 1 time" : "Completed 2 times", times.getText().toString());
        }
    }
}
