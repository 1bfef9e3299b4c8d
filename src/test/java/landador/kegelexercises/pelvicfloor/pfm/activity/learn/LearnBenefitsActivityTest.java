/*
 * Opens LearnBenefitsActivity with type 32. It checks that the secondary button row is hidden and
 * that the share row starts a system chooser wrapping an ACTION_SEND intent.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity.learn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import landador.kegelexercises.pelvicfloor.pfm.R;

@RunWith(RobolectricTestRunner.class)
public class LearnBenefitsActivityTest {

    @Test
    public void shareTypeShowsShareButtonThatSendsAChooser() {
        // The "type" extra selects the variant; 32 is the one the test expects to have the share
        // button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LearnBenefitsActivity.class).putExtra("type", 32);
        LearnBenefitsActivity activity = Robolectric.buildActivity(LearnBenefitsActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_root2_btn).getVisibility());

        activity.findViewById(R.id.rl_share).performClick();
        // The chooser is the next started activity; its wrapped intent sits in EXTRA_INTENT, so
        // both actions are checked.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
