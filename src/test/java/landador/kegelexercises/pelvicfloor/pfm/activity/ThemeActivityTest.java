/*
 * Tapping a theme swatch on ThemeActivity stores the theme's name suffix under theme_name and sets
 * RESULT_OK. A later tap overwrites the stored value.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    @Test
    public void themeTapStoresTheThemeAndReturnsOk() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.findViewById(R.id.iv_pink).performClick();
        // The stored value is the suffix "_pink", the same format NewUserActivity saves.
        assertEquals("_pink", AppUtils.getPrefs(activity).getString("theme_name", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The second tap checks that a new choice replaces the old one; the screen keeps taking
        // taps after the first one.
        activity.findViewById(R.id.iv_purple).performClick();
        assertEquals("_purple", AppUtils.getPrefs(activity).getString("theme_name", null));
    }
}
