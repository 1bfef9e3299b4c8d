/*
 * Drives TabActivity's tab bar and back key. Tapping a tab shows its fragment and hides the rest.
 * Back returns to the plan tab first, then asks for a second tap with a toast, then finishes. The
 * bar must have four distinct labels, and the selected icon must use a different colour. A second
 * test checks that the learn sheet opens on the first launch only, through the have_show_learn
 * preference.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.exercise.ui.LandadorFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {

    /**
     * Only a key-down event goes to onKeyDown; there is no key-up, and the activity's handling of
     * the down event is what is under test.
     */
    private void back(TabActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() {
        // Marks the learn sheet as already seen, so its delayed launch does not start on top of
        // the tabs in this test.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean("have_show_learn", true).apply();
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // The plan tab opens on the empty plan without throwing.
        assertTrue(activity.tabFragments[0] instanceof LandadorFragment);
        assertTrue(activity.tabFragments[0].isVisible());

        activity.findViewById(R.id.tab_mine).performClick();
        // Fragment show and hide run through the main looper, so it is idled before visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.currentTab);
        assertTrue(activity.tabFragments[2].isVisible());
        // The plan fragment is hidden, not removed, so it stays in tabFragments for the way back.
        assertTrue(activity.tabFragments[0].isHidden());
        // The bar names the four tabs, and the selected tab's icon has another colour than the rest.
        Set<String> names = new HashSet<>();
        for (TextView text : activity.tabTexts) {
            names.add(text.getText().toString());
        }
        // Blank labels are dropped before counting, so the check needs exactly four distinct
        // non-empty names.
        names.remove("");
        assertEquals(4, names.size());
        for (int i : new int[]{0, 1, 3}) {
            // Each unselected icon must differ from the selected one at its centre pixel.
            assertNotEquals(centreColour(activity.tabImages[2]), centreColour(activity.tabImages[i]));
        }

        back(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.currentTab);
        assertTrue(activity.tabFragments[0].isVisible());
        // On the plan tab, the first back only shows the "tap again" toast and keeps the activity
        // open.
        back(activity);
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.tap_again_to_exit), ShadowToast.getTextOfLatestToast());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    /**
     * Works only when the icon is a BitmapDrawable; any other drawable throws ClassCastException.
     * The centre pixel is sampled, so a tint applied to the whole icon shows up there.
     */
    private static int centreColour(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void firstRunOpensTheLearnSheetOnce() {
        // The first launch must open LearnTipActivity and set the flag.
        assertTrue(opensLearnSheet(Robolectric.buildActivity(TabActivity.class).setup().get()));
        assertTrue(AppUtils.getPrefs(RuntimeEnvironment.getApplication()).getBoolean("have_show_learn", false));
        // The second launch in the same test sees the saved flag, so the sheet must not open
        // again.
        assertFalse(opensLearnSheet(Robolectric.buildActivity(TabActivity.class).setup().get()));
    }

    private static boolean opensLearnSheet(TabActivity activity) {
        // Idles 600 ms so the sheet's delayed launch has time to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        boolean opened = false;
        // Reads every started intent, because other screens may start too. Intents with no
        // component count as no match instead of throwing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            opened |= LearnTipActivity.class.getName().equals(next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        return opened;
    }
}
