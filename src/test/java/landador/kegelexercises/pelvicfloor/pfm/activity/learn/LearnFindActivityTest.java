/*
 * Walks LearnFindActivity, opened with type 26, through its three method pages with the main
 * button. The button reads "got it" on the last page, and one more tap there closes the screen.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import landador.kegelexercises.pelvicfloor.pfm.R;

@RunWith(RobolectricTestRunner.class)
public class LearnFindActivityTest {

    @Test
    public void nextWalksTheMethodPagesAndTheLastOneCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnFindActivity.class).putExtra("type", 26);
        LearnFindActivity activity = Robolectric.buildActivity(LearnFindActivity.class, intent).setup().get();
        // Three pages: two taps lead to the last page, index 2.
        assertEquals(3, activity.methodPager.getAdapter().getCount());

        activity.findViewById(R.id.rl_root5_btn).performClick();
        activity.findViewById(R.id.rl_root5_btn).performClick();
        // The pager moves with an animation, so the looper is idled for a second before the
        // current item is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, activity.methodPager.getCurrentItem());
        assertEquals(activity.getString(R.string.got_it), activity.findButton.getText().toString());
        // Reaching the last page must not close the screen; only the tap after it does.
        assertFalse(activity.isFinishing());

        // The learn ad shows nothing, so the last "got it" closes the screen.
        activity.findViewById(R.id.rl_root5_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
