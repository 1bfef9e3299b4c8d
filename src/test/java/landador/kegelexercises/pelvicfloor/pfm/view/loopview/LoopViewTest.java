/*
 * Checks LoopView's scroll maths. totalScrollY counts pixels in rows of lineSpacing × textHeight.
 * Scrolling one row up from item 0 wraps to the last item. A smooth scroll from 1.6 rows settles
 * on row 2, reports index 2 to the listener and leaves the offset at exactly two rows.
 */
package landador.kegelexercises.pelvicfloor.pfm.view.loopview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

/**
 * A plain Application is used, so the app's own Application class does not start for this view
 * test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoopViewTest {

    @Test
    public void wrapsAroundAndSettlesOnTheNearestRow() throws Exception {
        LoopView view = new LoopView(RuntimeEnvironment.getApplication());
        view.setItems(Arrays.asList("00", "01", "02", "03"));
        view.setInitPosition(0);
        // One row's height in pixels; the offsets below are set as multiples of it.
        float row = view.lineSpacing * view.textHeight;
        view.totalScrollY = (int) -row;
        // -1 row from position 0 wraps round the four items to index 3.
        assertEquals(3, view.getSelectedItem());

        int[] selected = {-1};
        view.setListener(index -> selected[0] = index);
        // 1.6 rows lies closer to row 2 than row 1, so the settle should snap forward.
        view.totalScrollY = (int) (1.6f * row);
        view.smoothScroll(LoopView.ACTION.DAGGLE);
        // The settle runs partly off the main thread. Each pass sleeps 10 ms and idles the looper
        // 50 ms, for up to 300 passes, until the listener reports.
        for (int i = 0; i < 300 && selected[0] < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(2, selected[0]);
        // The final offset is allowed 1 pixel of error, from the float-to-int cast of the row
        // height.
        assertEquals((int) (2 * row), view.totalScrollY, 1);
    }
}
