/*
 * Checks the state the app's own startup leaves in WorkoutManager and WorkoutCache, then calls the
 * three loaders and expects each to return nothing. Key 4, which names "beginner" in
 * WorkoutCache.dayNames, is the one both day loaders are asked for.
 */
package app.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cylalor.alrotor.vo.ActionListVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.workout.cache.WorkoutCache;
import landador.kegelexercises.pelvicfloor.pfm.base.App;

@RunWith(RobolectricTestRunner.class)
public class WorkoutManagerTest {

    @Test
    public void appInitSetsUpTheManagerAndLoadersGiveNothingWithoutTheEncryptedData() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the manifest's application class, so its onCreate has run before the
        // test body.
        assertTrue(app instanceof App);
        // App.onCreate ran WorkoutManager.init with its WebConfig.
        WorkoutManager manager = WorkoutManager.getInstance();
        assertEquals("beginner", WorkoutCache.dayNames.get(4));
        assertEquals("file:///android_asset/", manager.getConfigId());
        assertTrue(manager.isEnabled());

        // The day lists are encrypted assets whose decoder is absent: no days, so no workout.
        assertNull(manager.loadWorkout(app, 4, 0));
        assertTrue(WorkoutCache.loadDays(app, 4).isEmpty());
        // A custom list finds no exercise in the (equally hidden) exercise library.
        ActionListVo action = new ActionListVo();
        // An action with id 1 and time 10, the only entry in the custom list.
        action.actionId = 1;
        action.time = 10;
        assertNull(manager.loadWorkoutFromList(app, 0, Collections.singletonList(action)));
        // The posted error reports and the remote config answer run without throwing.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
