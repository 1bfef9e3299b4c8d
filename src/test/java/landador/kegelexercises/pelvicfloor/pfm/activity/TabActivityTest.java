package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.exercise.ui.LandadorFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    private void back(TabActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("have_show_learn", true).apply();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The plan tab opens on the empty plan without throwing.
        assertTrue(activity.tabFragments[0] instanceof LandadorFragment);
        assertTrue(activity.tabFragments[0].isVisible());

        activity.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.currentTab);
        assertTrue(activity.tabFragments[2].isVisible());
        assertTrue(activity.tabFragments[0].isHidden());

        back(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.currentTab);
        assertTrue(activity.tabFragments[0].isVisible());
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstRunOpensTheLearnSheetOnce() {
        assertTrue(opensLearnSheet(Robolectric.buildActivity(TabActivity.class).setup().get()));
        assertTrue(AppUtils.getPrefs(RuntimeEnvironment.getApplication()).getBoolean("have_show_learn", false));
        assertFalse(opensLearnSheet(Robolectric.buildActivity(TabActivity.class).setup().get()));
    }

    private static boolean opensLearnSheet(TabActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        boolean opened = false;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened |= LearnTipActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        return opened;
    }
}
