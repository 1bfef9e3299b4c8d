package app.exercise.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.mine.adapter.CalendarPagerAdapter;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

@RunWith(RobolectricTestRunner.class)
public class LearnFragmentTest {

    @Test
    public void learnTabShowsThreePagesAndOpensTheFindScreen() {
        TabActivity activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        activity.selectTab(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ViewPager pager = activity.findViewById(R.id.vp_learn);
        assertEquals(3, pager.getAdapter().getCount());
        activity.findViewById(R.id.tv_tab2).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());

        shadowOf(activity).clearNextStartedActivities();
        // The second page's second item: how to find the muscles.
        ((CalendarPagerAdapter) pager.getAdapter()).fragments.get(1).getView().findViewById(R.id.rl_learn_item2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnFindActivity.class.getName(), next.getComponent().getClassName());
    }
}
