/*
 * Checks LearnTipActivity's back handling. A button slides from the first section to the third,
 * back slides to the first again, and a second back finishes. The section changes use view
 * animations whose visibility is set when they end, so runSlides moves them to their end before
 * each check.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import landador.kegelexercises.pelvicfloor.pfm.R;

@RunWith(RobolectricTestRunner.class)
public class LearnTipActivityTest {

    @Test
    public void backWalksBackToTheFirstSectionThenFinishes() {
        LearnTipActivity activity = Robolectric.buildActivity(LearnTipActivity.class).setup().get();
        // This button jumps straight from section 1 to section 3, and both views slide.
        activity.findViewById(R.id.rl_root1_btn2).performClick();
        runSlides(activity.section1, activity.section3);
        assertEquals(View.VISIBLE, activity.section3.getVisibility());
        assertEquals(View.GONE, activity.section1.getVisibility());

        // Back from section 3 must go to section 1 and leave the activity open.
        activity.onBackKey();
        runSlides(activity.section1, activity.section3);
        assertEquals(View.GONE, activity.section3.getVisibility());
        assertEquals(View.VISIBLE, activity.section1.getVisibility());
        assertFalse(activity.isFinishing());

        // Back with the first section showing has nowhere left to go, so the activity finishes.
        activity.onBackKey();
        assertTrue(activity.isFinishing());
    }

    /** Runs two frames of the slides on these views: the first starts them, the second, 1 s later, ends them. */
    private static void runSlides(View... views) {
        // The first call to getTransformation fixes each animation's start time. After the 1 s
        // idle, the second call is past the end and ends the animation, firing its end listeners.
        // getAnimation() is null on a view with no animation set, which would throw here.
        for (int frame = 0; frame < 2; frame++) {
            for (View view : views) {
                view.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            }
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
