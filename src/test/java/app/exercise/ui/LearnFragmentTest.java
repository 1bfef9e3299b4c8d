/*
 * Checks the Learn tab of TabActivity. selectTab(1) shows a ViewPager of three fragments held by
 * CalendarPagerAdapter, and the tab labels switch its pages. Each item opens its own learn
 * activity with an int "type" extra, and each of those activities must finish when Back is
 * pressed.
 */
package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.mine.adapter.CalendarPagerAdapter;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnCanActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnDisclaimerActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnHowActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnNoteActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnSuitableActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnWhatActivity;

@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {

    @Test
    public void learnTabShowsThreePagesAndOpensTheFindScreen() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        activity.selectTab(1);
        // Idling for a second lets the tab switch and fragment creation finish before views are
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ViewPager pager = activity.findViewById(R.id.vp_learn);
        assertEquals(3, pager.getAdapter().getCount());
        // tv_tab2 is the second label, so its click moves the pager to index 1.
        activity.findViewById(R.id.tv_tab2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // The chosen label is 18 sp.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, activity.getResources().getDisplayMetrics()),
                ((TextView) activity.findViewById(R.id.tv_tab2)).getTextSize(), 0.01f);

        // Earlier starts are cleared so the next read sees only the intent from the item click.
        shadowOf(activity).clearNextStartedActivities();
        // The second page's second item: how to find the muscles.
        ((CalendarPagerAdapter) pager.getAdapter()).fragments.get(1).getView().findViewById(R.id.rl_learn_item2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnFindActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachLearnItemOpensItsScreenWithItsTypeAndBackClosesIt() {
        // Gender 2 keeps the fourth item (Suitable) of the first page visible.
        AppUtils.setUserGender(RuntimeEnvironment.getApplication(), 2);
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        activity.selectTab(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CalendarPagerAdapter pages = (CalendarPagerAdapter) ((ViewPager) activity.findViewById(R.id.vp_learn)).getAdapter();
        // The four arrays line up by position: page index, item id in that page's fragment, the
        // activity expected, and its type. For example, index 4 is rl_learn_item3 on page 1, which
        // opens LearnNoteActivity with type 27.
        int[] page = {0, 0, 0, 1, 1, 1};
        int[] item = {R.id.rl_learn_item1, R.id.rl_learn_item3, R.id.rl_learn_item4, R.id.rl_learn_item1, R.id.rl_learn_item3, R.id.rl_learn_item4};
        Class<?>[] screen = {LearnWhatActivity.class, LearnCanActivity.class, LearnSuitableActivity.class,
                LearnHowActivity.class, LearnNoteActivity.class, LearnDisclaimerActivity.class};
        int[] type = {21, 23, 24, 25, 27, 28};
        for (int i = 0; i < screen.length; i++) {
            // Clearing in every round keeps an intent left over from the previous tap from being
            // read.
            shadowOf(activity).clearNextStartedActivities();
            pages.fragments.get(page[i]).getView().findViewById(item[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen[i].getName(), next.getComponent().getClassName());
            assertEquals(type[i], next.getIntExtra("type", -1));

            // The cast is needed because screen holds Class<?>; the started intent is passed so
            // the activity receives its type.
            Activity learn = Robolectric.buildActivity((Class<? extends Activity>) screen[i], next).setup().get();
            // Back is sent straight to onKeyDown; isFinishing shows the screen closed itself, and
            // the assertion message names the screen that failed.
            learn.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(screen[i].getSimpleName(), learn.isFinishing());
        }
    }
}
