/*
 * Builds one day's WorkoutLandador from JSON holding two actions and checks the action list it
 * expands to. The test also checks the totals it computes: repeats, active time, rest time and the
 * number of rounds. It fixes the order of entries that a workout run would follow.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkoutLandadorTest {

    @Test
    public void buildsReadyTenseRelaxRoundsAndRestFromItsJson() throws Exception {
        WorkoutLandador day = new WorkoutLandador(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"level\":2,\"day\":3,\"isRest\":false,\"actions\":["
                        + "{\"restResume\":5,\"tenseTime\":3,\"relaxTime\":4,\"round\":2,\"restTime\":10},"
                        + "{\"restResume\":2,\"tenseTime\":1,\"relaxTime\":1,\"round\":2,\"restTime\":0}]}"), 0);

        ArrayList<Action> actions = day.buildActionList();

        // Eleven entries: the first action gives 7,1,2,1,2,3 and the second gives 7,4,6,5,6.
        int[] types = {7, 1, 2, 1, 2, 3, 7, 4, 6, 5, 6};
        assertEquals(types.length, actions.size());
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], actions.get(i).getType());
        }
        // Repeats add the "round" of each action: 2 + 2 = 4.
        assertEquals(4, day.getTotalRepeats());
        // Active time is restResume plus round × (tenseTime + relaxTime) per action: 5 + 2×7 + 2 +
        // 2×2 = 25.
        assertEquals(5 + 2 * 7 + 2 + 2 * 2, day.getActiveTime());
        // Rest time adds each action's restTime: 10 + 0 = 10.
        assertEquals(10, day.getRestTime());
        assertEquals(2, day.getRounds().size());
    }
}
