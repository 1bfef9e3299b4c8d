/*
 * Robolectric tests that drive the exercise info dialog from two entry points. The first test
 * builds a workout with one timed and one counted exercise and opens the intro screen. It taps the
 * first list row to show the dialog, taps the dialog's video area, and follows the started intent
 * into the video page to check the URL its WebView loads. The second test shows the dialog on a
 * bare activity, presses "more" once and saves. Both tests register their exercises in the shared
 * ExerciseRepository singleton before any screen is built.
 */
package app.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;
import com.zj.lib.guidetips.ExerciseVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.exercise.data.ExerciseRepository;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.WorkoutVideoActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

@RunWith(RobolectricTestRunner.class)
public class ExerciseInfoDialogTest {

    @Test
    public void videoOpensWorkoutVideoActivityWhichLoadsTheVideoPage() {
        // The exercise library is hidden data, so the test puts its one exercise in place.
        ExerciseVo exercise = new ExerciseVo();
        exercise.exerciseId = 7;
        exercise.name = "bridge";
        exercise.introduce = "lift the hips";
        exercise.unit = "s";
        exercise.videoUrl = "https://www.youtube.com/watch?v=abcdefghijk";
        // The same object goes into the repository singleton and, further down, into the map
        // handed to WorkoutVo, both under id 7, which is the actionId the list entry refers to.
        ExerciseRepository.getInstance(RuntimeEnvironment.getApplication()).exercises.put(7, exercise);
        ActionListVo action = new ActionListVo();
        action.actionId = 7;
        action.time = 30;
        action.title = "s";
        List<ActionListVo> actions = new ArrayList<>();
        actions.add(action);
        Map<Integer, ExerciseVo> exercises = new HashMap<>();
        exercises.put(7, exercise);
        // A counted exercise has no unit; it adds nothing to the intro's total time.
        ExerciseVo counted = new ExerciseVo();
        counted.exerciseId = 8;
        counted.name = "squeeze";
        ExerciseRepository.getInstance(RuntimeEnvironment.getApplication()).exercises.put(8, counted);
        ActionListVo countedAction = new ActionListVo();
        countedAction.actionId = 8;
        countedAction.time = 12;
        actions.add(countedAction);
        exercises.put(8, counted);
        WorkoutLandador day = new WorkoutLandador();
        day.workoutVo = new WorkoutVo(0, actions, new HashMap<>(), exercises);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IntroWorkoutActivity.class).putExtra("model", day);
        IntroWorkoutActivity intro = Robolectric.buildActivity(IntroWorkoutActivity.class, intent).setup().get();
        // Only the timed action counts toward the total: 30 s from the bridge plus nothing for the
        // 12 counted squeezes gives 30.
        assertEquals(AppUtils.formatDuration(30L), ((TextView) intro.findViewById(R.id.tv_duration)).getText().toString());
        RecyclerView list = intro.findViewById(R.id.rv_actions);
        // Robolectric does not run layout by itself, and a RecyclerView creates its row views only
        // during layout, so getChildAt(0) needs this measure and a 1080 by 1920 layout first.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        // Runs the queued main-thread work so the dialog's fragment transaction is committed
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        ExerciseInfoDialog dialog = (ExerciseInfoDialog) intro.getSupportFragmentManager().findFragmentByTag("DialogExerciseInfo");
        dialog.videoLayout.performClick();

        // The shadow records the intent the intro activity passed to startActivity, so the test
        // can check where the video tap leads without a real launch.
        Intent video = shadowOf(intro).getNextStartedActivity();
        assertEquals(WorkoutVideoActivity.class.getName(), video.getComponent().getClassName());

        // Building the page from the captured intent carries its extras over, so the page sees the
        // same exercise the dialog chose.
        WorkoutVideoActivity page = Robolectric.buildActivity(WorkoutVideoActivity.class, video).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.info_webview_container)).getChildAt(0);
        // The videoid parameter is the value after v= in the exercise's URL, abcdefghijk, and the
        // page name is passed alongside it.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("file:////android_asset/pauseVideo/webvideo.html?videoid=abcdefghijk&activityname=WorkoutVideoActivity"));
    }

    @Test
    public void saveWritesTheEditedSecondsBackToTheAction() {
        ExerciseVo exercise = new ExerciseVo();
        exercise.exerciseId = 9;
        exercise.name = "plank";
        exercise.unit = "s";
        ExerciseRepository.getInstance(RuntimeEnvironment.getApplication()).exercises.put(9, exercise);
        ActionListVo action = new ActionListVo();
        action.actionId = 9;
        action.time = 30;
        ArrayList<ActionListVo> actions = new ArrayList<>();
        actions.add(action);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ExerciseInfoDialog dialog = ExerciseInfoDialog.newInstance(actions, 0, 1, true);
        dialog.show(activity.getSupportFragmentManager(), "DialogExerciseInfo");
        // Commits the show transaction so the dialog's views, such as moreButton and numText,
        // exist before they are touched.
        shadowOf(Looper.getMainLooper()).idle();

        // One press of "more" adds 5 s in the default rep mode.
        dialog.moreButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        dialog.moreButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // 30 s plus one 5 s step gives 35, formatted with the same helper the intro screen's
        // duration uses.
        assertEquals(AppUtils.formatDuration(35), dialog.numText.getText().toString());
        dialog.saveButton.performClick();
        // The action object is the one inside the list given to newInstance, so this shows that
        // saving writes into that list.
        assertEquals(35, action.time);
    }
}
