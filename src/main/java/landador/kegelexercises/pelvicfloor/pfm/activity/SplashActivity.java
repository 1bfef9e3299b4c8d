/*
 * Runs the launch screen and the startup work that goes with it. onCreate closes a duplicate
 * launcher instance, sets up the window and records first-launch state in a field. It binds four
 * image views, posts SplashRunnable to the background view and starts the caches, alarms,
 * text-to-speech and crash handler, then records the version-code history. startAnimations reads
 * the views' laid-out positions, so it only works once layout has measured them. The static
 * getters let the app.ui.listeners classes, which receive this activity, reach its views and
 * handler.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.DailyAlarmScheduler;
import app.ads.fullscreen.StartFullScreenAd;
import app.config.WorkoutCache;
import app.language.Languages;
import lib.language.core.LocaleHelper;
import app.tts.TtsManager2;
import app.ui.CrashHandler;
import app.ui.listeners.SplashAnimationRunnable;
import app.ui.listeners.SplashAsyncTask;
import app.ui.listeners.SplashHandler;
import app.ui.listeners.SplashLogListener;
import app.ui.listeners.SplashRunnable;
import app.ui.listeners.SplashScaleRunnable;
import app.ui2.CrashReporter;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Shared with the listener classes through getHandler; startAnimations queues its delayed
     * runnables on it.
     */
    public Handler handler = new SplashHandler(this);
    public ImageView background;
    public ImageView viewLine;
    public ImageView title1;
    public ImageView title2;
    /**
     * True when prefs hold no "uid" entry; set once in onCreate before the splash ad decision.
     */
    public boolean firstLaunch;

    public static boolean isFirstLaunch(SplashActivity activity) {
        return activity.firstLaunch;
    }

    /**
     * Reads measured y and height, so before layout every height is 0 and nothing moves. Example:
     * title1 at y=400 with height 80 is placed at 480 and slides up 80 px back to 400 over 1500
     * ms. title2 mirrors this from above. Alpha is set to 0 here and this method does not raise
     * it.
     */
    public static void startAnimations(SplashActivity activity) {
        final float title1Y = activity.title1.getY();
        final float title2Y = activity.title2.getY();
        int lineHeight = activity.viewLine.getHeight();
        // Puts the line fully above the parent's top edge by its own height.
        activity.viewLine.setY(-lineHeight);

        int title1H = activity.title1.getHeight();
        activity.title1.setY(title1Y + title1H);
        activity.title1.setAlpha(0f);
        activity.title1.setVisibility(View.VISIBLE);
        activity.title1.animate().translationYBy(-title1H).setDuration(1500).start();

        int title2H = activity.title2.getHeight();
        activity.title2.setY(title2Y - title2H);
        activity.title2.setAlpha(0f);
        activity.title2.setVisibility(View.VISIBLE);
        activity.title2.animate()
                .translationYBy(title2H)
                .setDuration(1500)
                .start();

        // Two follow-up steps are queued on the shared handler, at 800 ms and 2000 ms after the
        // slides begin.
        activity.handler.postDelayed(new SplashAnimationRunnable(activity), 800);

        activity.handler.postDelayed(new SplashScaleRunnable(activity), 2000);
    }

    public static ImageView getViewLine(SplashActivity activity) {
        return activity.viewLine;
    }

    public static ImageView getTitle1(SplashActivity activity) {
        return activity.title1;
    }

    public static ImageView getTitle2(SplashActivity activity) {
        return activity.title2;
    }

    public static Handler getHandler(SplashActivity activity) {
        return activity.handler;
    }

    public static ImageView getBackground(SplashActivity activity) {
        return activity.background;
    }

    /**
     * Every Context this activity uses goes through LocaleHelper.wrap, so resources resolve in the
     * app's chosen language.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish if activity is not root
        try {
            // Launching from the launcher while a task already exists creates a non-root instance;
            // finishing it brings the existing task forward instead of a second splash.
            if (!isTaskRoot()) {
                final Intent intent = getIntent();
                final String intentAction = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                        Intent.ACTION_MAIN.equals(intentAction)) {
                    finish();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(this, e);
        }

        CrashReporter.getInstance().logMessage(this, "SplashActivity onCreate");

        // fullScreen edge to edge
        try {
            // Cutout and translucent-status settings exist only from API 28; failures are printed
            // and startup goes on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                //扩展刘海区使用
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().setAttributes(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing "uid" gives the default -1, which marks first launch.
        SharedPreferences prefs = AppUtils.getPrefs(this);
        this.firstLaunch = (prefs.getInt("uid", -1) == -1);

        // On first launch no full-screen ad is preloaded; otherwise it is loaded under the
        // "SplashFullScreen" key that TabActivity later shows.
        if (!isFirstLaunch(this)) {
            StartFullScreenAd.getInstance().loadAd(this, "SplashFullScreen", null);
        }

        setContentView(R.layout.activity_splash);

        WorkoutCache.getInstance();

        this.background = findViewById(R.id.iv_bg);
        this.viewLine = findViewById(R.id.view_line);
        this.title1 = findViewById(R.id.iv_title1);
        this.title2 = findViewById(R.id.iv_title2);

        // A large background decode can throw an Error such as OutOfMemoryError, which catch
        // (Exception) would not catch. Both paths fall back to plain white and log an "OOM" event.
        try {
            this.background.setImageResource(R.drawable.bg_splash);
        } catch (Exception e) {
            this.background.setImageResource(R.color.white);
            AppUtils.logEvent(this, "OOM", this.getClass().getSimpleName());
        } catch (Error e) {
            this.background.setImageResource(R.color.white);
            AppUtils.logEvent(this, "OOM", this.getClass().getSimpleName());
        }

        // Posting to the view defers SplashRunnable until the view is attached and laid out.
        background.post(new SplashRunnable(this));

        // load in advance
        WorkoutCache.getInstance().loadWorkoutsIfEmpty(this);

        // Replaces the process-wide uncaught-exception handler on every onCreate.
        try {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));
            new SplashAsyncTask(this);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }

        // reset alarms
        DailyAlarmScheduler.getInstance().rescheduleAll(this);

        // init tts
        TtsManager2.ManagerHolder.instance.shutdown(this);
        // The shutdown just before makes a repeated onCreate restart the engine instead of
        // starting a second one.
        TtsManager2.ManagerHolder.instance.initTts(this, Languages.locale, SplashActivity.class, new SplashLogListener(this));

        // save version code
        try {
            // The stored value is either empty, one code such as "5", or "previous#latest". The
            // current code is 6.
            int versionCode = 6;
            String storeValue = app.ui2.AppUtils.getVersionCode(this);
            // Example: first run writes "6" and logs "6-new".
            if (storeValue.equals("")) {
                AppUtils.logEvent(this, "App", versionCode + "-new");
                app.ui2.AppUtils.setVersionCode(this, String.valueOf(versionCode));
            } else {
                // Example: stored "5" logs an update from 5 to 6 and writes "5#6". Stored "6"
                // changes nothing.
                int split = storeValue.indexOf("#");
                if (split == -1) {
                    int firstCode = Integer.valueOf(storeValue);
                    if (versionCode != firstCode) {
                        AppUtils.logEvent(this, "App", versionCode + "-update");
                        AppUtils.logEvent(this, "更新", storeValue + "-" + versionCode);

                        app.ui2.AppUtils.setVersionCode(this, storeValue + "#" + versionCode);
                    }
                } else {
                    // Only the code after '#' is compared, so "3#5" logs 5 to 6 and becomes "5#6";
                    // at most two codes are kept. A non-numeric part throws NumberFormatException,
                    // which the catch prints, and nothing is written.
                    int firstCode = Integer.valueOf(storeValue.substring(split + 1));
                    if (versionCode != firstCode) {
                        AppUtils.logEvent(this, "App", versionCode + "-update");
                        AppUtils.logEvent(this, "更新", firstCode + "-" + versionCode);

                        app.ui2.AppUtils.setVersionCode(this, firstCode + "#" + versionCode);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CrashReporter.getInstance().logMessage(this, "SplashActivity onDestroy");
    }

    /**
     * Back is consumed, so the user cannot leave the splash with it.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        CrashReporter.getInstance().logMessage(this, "SplashActivity onPause");
    }

    /**
     * Repeats the workout load request on each resume, not just at creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        WorkoutCache.getInstance().loadWorkoutsIfEmpty(this);
        CrashReporter.getInstance().logMessage(this, "SplashActivity onResume");
    }

    /**
     * The screenview event and log are recorded before super.onStart runs.
     */
    @Override
    public void onStart() {
        AppUtils.logEvent(this, "screenview", this.getClass().getSimpleName());
        CrashReporter.getInstance().logMessage(this, "SplashActivity onStart");
        super.onStart();
    }
}
