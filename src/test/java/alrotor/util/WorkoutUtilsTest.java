/*
 * Checks WorkoutUtils' clock formatting and its parsing of a JSON day list into DayVo objects.
 */
package alrotor.util;

import static org.junit.Assert.assertEquals;

import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.DayVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WorkoutUtilsTest {

    @Test
    public void formatClockShowsHoursOnlyWhenThereAreAny() {
        // 65 000 ms is 1 min 5 s, shown as mm:ss; 3 725 000 ms is 1 h 2 min 5 s, which adds an
        // unpadded hour field in front.
        assertEquals("01:05", WorkoutUtils.formatClock(65_000L));
        assertEquals("1:02:05", WorkoutUtils.formatClock(3_725_000L));
    }

    @Test
    public void parseDaysAppliesTheRandomRuleAndRaisesOddTimesToEven() throws Exception {
        ArrayList<DayVo> days = WorkoutUtils.parseDays("["
                + "{\"name\":\"d1\",\"rule\":{\"type\":1,\"value\":2},\"exercise\":["
                + "{\"actionId\":1,\"time\":3},{\"actionId\":2,\"time\":4},{\"actionId\":3,\"time\":5}]},"
                + "{\"name\":\"d2\",\"exercise\":[{\"actionId\":4,\"time\":7,\"unit\":\"s\",\"rest\":20}]}]");

        assertEquals(2, days.size());
        // The first day's random rule with value 2 keeps two of its three exercises.
        assertEquals(2, days.get(0).actionList.size());
        for (ActionListVo action : days.get(0).actionList) {
            // Every kept time is even, because odd times such as 3 and 5 are raised by one.
            assertEquals(0, action.time % 2);
        }
        ActionListVo timed = days.get(1).actionList.get(0);
        // The second day has no rule: its one action's time 7 becomes 8, its unit lands in title
        // and its rest in status.
        assertEquals(8, timed.time);
        assertEquals("s", timed.title);
        assertEquals(20, timed.status);
    }
}
