/*
 * Starts the launcher activity from the package manager's launch intent, then builds each
 * following screen from the intent its predecessor started. next() builds and settles each screen
 * and checks its controls. tap(Activity, id) rechecks the screen, finds the shown, wholly visible
 * view with that id and sends a real down and up at its centre, so a covered or misplaced control
 * breaks the step. After each step idle moves main-looper time on, letting delays, posted clicks
 * and animations run. checkControls, shownView and onScreen share one rule: a control counts only
 * when it lies wholly inside its window, unless scrolls finds a scrolling container above it.
 */
package landador.kegelexercises.pelvicfloor.pfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnWhatActivity;

/**
 * Walks the app from the launcher on a 360 x 740 dp phone by touches at the controls' places:
 * onboarding, the first-run learn sheet, the four tabs, a learn page, a settings dialog and the
 * calendar. Each control on the way must be more than 0 px, on the screen and take the touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class named by the launch intent is loaded and built with that same intent, so the
        // walk starts wherever the manifest's launcher points.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // 8 s of looper time lets the first screen's timers run until it starts the next screen.
        idle(8000);

        NewUserActivity newUser = next(splash, NewUserActivity.class);
        tap(newUser, R.id.rl_female);
        tap(newUser, R.id.tv_next);
        idle(1000);
        // detailRoot must be shown once next is tapped after the gender choice.
        assertEquals(View.VISIBLE, newUser.detailRoot.getVisibility());
        tap(newUser, R.id.rl_bg_pruple);
        tap(newUser, R.id.tv_done);

        TabActivity tab = next(newUser, TabActivity.class);
        idle(600);
        // The tab screen starts the learn sheet by itself here, with no tap.
        LearnTipActivity sheet = next(tab, LearnTipActivity.class);
        tap(sheet, R.id.rl_root1_btn1);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.rl_root2).getVisibility());
        tap(sheet, R.id.iv_close);
        assertTrue(sheet.isFinishing());

        // Each tap moves currentTab on by one: learn gives 1, mine 2, setting 3, and landador
        // wraps back to 0, hence (i + 1) % 4.
        int[] tabs = {R.id.tab_learn, R.id.tab_mine, R.id.tab_setting, R.id.tab_landador};
        for (int i = 0; i < tabs.length; i++) {
            tap(tab, tabs[i]);
            assertEquals((i + 1) % 4, tab.currentTab);
        }

        tap(tab, R.id.tab_learn);
        tap(tab, R.id.rl_learn_item1);
        LearnWhatActivity learn = next(tab, LearnWhatActivity.class);
        tap(learn, R.id.iv_back);
        assertTrue(learn.isFinishing());

        tap(tab, R.id.tab_mine);
        TextView month = tab.findViewById(R.id.tv_month);
        String shown = month.getText().toString();
        // The previous-month arrow must change the month label's text.
        tap(tab, R.id.iv_calenar_pre);
        assertNotEquals(shown, month.getText().toString());

        tap(tab, R.id.tab_setting);
        tap(tab, R.id.rl_gender);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        checkControls(dialog.getWindow().getDecorView());
        // The dialog has its own decor view, so Done is looked up there rather than in the
        // activity. Tapping Done must dismiss the dialog.
        tap(dialog.getWindow().getDecorView().findViewById(R.id.tv_done));
        assertFalse(dialog.isShowing());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen that activity started, run and shown, with its own controls checked. */
    private static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(type.getSimpleName() + " was not started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the very intent that was started, so its extras reach it.
        // Idling 1000 ms lets its layout and start-up posts settle before the checks.
        T started = Robolectric.buildActivity(type, intent).setup().get();
        idle(1000);
        checkControls(started.getWindow().getDecorView());
        return started;
    }

    /** Touches the control with that id at its centre, once its screen's controls are checked. */
    private static void tap(Activity activity, int id) {
        View root = activity.getWindow().getDecorView();
        checkControls(root);
        View view = shownView(root, id);
        assertNotNull(root.getResources().getResourceEntryName(id) + " is not shown", view);
        tap(view);
    }

    private static void tap(View view) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        // The centre is in window coordinates, which is what the root's dispatchTouchEvent
        // hit-tests. For example, a 100 x 40 px view at (20, 300) is touched at (70, 320).
        float x = place[0] + view.getWidth() / 2f;
        float y = place[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        // A view that covers this one takes the touch instead, and the step's effect is missing.
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, a short press rather than a long one.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // 500 ms lets the posted click, and anything it starts, run before the next step.
        idle(500);
    }

    /**
     * Searches depth first. A view that is not shown cuts off its whole subtree, and the first
     * match lying wholly on screen wins, so an off-screen view with the same id is passed over.
     */
    private static View shownView(View view, int id) {
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id && onScreen(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean onScreen(View view) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        View root = view.getRootView();
        // The whole bounds must fit: a view 100 px wide at x = 300 in a 360 px wide root ends at
        // 400 and fails.
        return place[0] >= 0 && place[1] >= 0 && place[0] + view.getWidth() <= root.getWidth()
                && place[1] + view.getHeight() <= root.getHeight();
    }

    /**
     * Each shown control (a view that takes taps) and each text is more than 0 px; outside a
     * list, pager or scroll view it also lies on the screen.
     */
    private static void checkControls(View view) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) {
            // A view without an id is named by its toString in the failure message.
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            // The on-screen rule is waived when any ancestor scrolls, since list and pager
            // children may sit off screen until scrolled to.
            assertTrue(name + " is off the screen", scrolls(view.getParent()) || onScreen(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static boolean scrolls(Object parent) {
        // Walks up until the parent is no longer a View, which ends the loop above the window's
        // root view.
        for (; parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof RecyclerView
                    || parent instanceof AbsListView || parent instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }
}
