/*
 * Covers the first-run path. The splash screen moves on to NewUserActivity once its animations
 * end. On NewUserActivity, choosing a gender and then a theme saves the uid, gender and theme name
 * and opens TabActivity. Back on the theme page returns to the gender page without closing the
 * screen. Each test idles the main looper long enough for the animations it depends on to finish.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstLaunchGoesFromSplashToNewUser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // title slides, then the background scale at +2 s, which ends after 1.8 s more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity removes and returns the oldest started intent; null here would
        // throw on getComponent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(NewUserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    /**
     * The order matters: gender, then next, then theme, then done. Done is the step that saves and
     * opens the tabs.
     */
    @Test
    public void genderThenThemeIsSavedAndOpensTabs() {
        NewUserActivity activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        activity.findViewById(R.id.rl_female).performClick();
        activity.findViewById(R.id.tv_next).performClick();
        activity.findViewById(R.id.rl_bg_pink).performClick();
        activity.findViewById(R.id.tv_done).performClick();

        // After the flow, uid is 0 and a female choice is stored as gender 2.
        assertEquals(0, AppUtils.getPrefs(activity).getInt("uid", -1));
        assertEquals(2, AppUtils.getPrefs(activity).getInt("user_gender", -1));
        assertEquals("_pink", AppUtils.getPrefs(activity).getString("theme_name", null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOnThemePageReturnsToGenderPage() {
        NewUserActivity activity = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        // The test expects a second tap on the already chosen gender to move to the detail page,
        // with no next button involved.
        activity.findViewById(R.id.rl_male).performClick();
        activity.findViewById(R.id.rl_male).performClick();
        // The page switch is animated; one second of idle lets it end before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, activity.detailRoot.getVisibility());

        // Back on the detail page must swap the pages and leave the activity open.
        activity.onBackKey();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(android.view.View.VISIBLE, activity.selectionRoot.getVisibility());
        assertEquals(false, activity.isFinishing());
    }
}
