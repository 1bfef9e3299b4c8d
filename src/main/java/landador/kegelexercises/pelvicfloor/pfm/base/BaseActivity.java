/*
 * Base for the app's activities. It wraps the base context through LocaleHelper, sets the status
 * bar, calls the subclass's initContent from onCreate and routes the back key to onBackKey. Each
 * lifecycle step is logged to CrashReporter, prefixed with TAG. onResume sets the ready flag
 * through scheduleReady and asks WorkoutCache to load workouts if its list is empty. Localised
 * text comes in two steps: loadLocaleText reads a JSON string from the learn/ assets, and
 * getLocalizedString parses it on first use and looks keys up.
 */
package landador.kegelexercises.pelvicfloor.pfm.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.config.WorkoutCache;

import lib.language.core.LocaleHelper;

import app.ui.ActivityHandler;

import app.ui2.CrashReporter;

import app.ui2.ThemeManager;

import app.util.AppUtils;

import com.zj.lib.zoe.ZoeUtils;

import java.util.Locale;

import landador.kegelexercises.pelvicfloor.pfm.R;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The double-tap guard: scheduleReady sets it, and delayHandler clears it 500 ms later.
     */
    public boolean ready = false;

    public Handler delayHandler;
    /**
     * Prefixed to every CrashReporter line and sent as the screenview event value; it stays ""
     * unless a subclass assigns it.
     */
    public String TAG = "";

    /**
     * Parsed form of localeJson, built lazily by getLocalizedString and then kept; loadLocaleText
     * does not reset it, so new JSON loaded after the first lookup is not seen.
     */
    public JSONObject localeStrings;
    public String localeJson;

    public BaseActivity() {
        delayHandler = new ActivityHandler(this);
    }

    /**
     * On API 23 and up, the status bar gets the given color; dark false sets
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark icons on a light bar) and dark true clears it. On API
     * 21 and 22 both arguments are ignored and R.color.black_15 is used; below 21 nothing changes.
     * Any exception is printed and swallowed.
     */
    public void setStatusBar(int color, boolean dark) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);
                View decorView = window.getDecorView();
                int uiOptions = decorView.getSystemUiVisibility();
                if (!dark) {
                    uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    uiOptions &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(uiOptions);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.black_15));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * attachBaseContext runs before onCreate, so every resource lookup in the activity goes
     * through the context returned by LocaleHelper.wrap.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    public void scheduleReady() {
        ready = true;
        delayHandler.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Picks the asset folder by language: "fr" reads learn/fr. Chinese adds the country, so zh
     * with TW reads learn/zh_TW and falls back to learn/zh_CN. A null from ZoeUtils.getAllJson
     * counts as missing. Any language still without text falls back to learn/en, so localeJson
     * stays null only if that is missing too.
     */
    public void loadLocaleText() {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        Locale locale = config.locale;
        String lang = locale.getLanguage().toLowerCase();
        if(lang.equals("zh")) {
            String country = locale.getCountry().toUpperCase();
            lang+="_"+country;
            localeJson = ZoeUtils.getAllJson(getAssets(), "learn/" + lang);
            if (localeJson==null) {
                localeJson = ZoeUtils.getAllJson(getAssets(), "learn/zh_CN");
            }
        } else  {
            localeJson = ZoeUtils.getAllJson(getAssets(), "learn/" + lang);
        }
        if (localeJson==null) {
            localeJson = ZoeUtils.getAllJson(getAssets(), "learn/en");
        }
    }

    /**
     * Builds the screen; called from onCreate after setStatusBar and WorkoutCache.getInstance.
     */
    public abstract void initContent();

    /**
     * Maps ThemeManager's theme name to a style; any name other than "_purple", "_pink" or "_blue"
     * gives green. setTheme only takes effect before the content view is inflated, and this
     * class's onCreate does not call it, so a subclass has to call it early itself.
     */
    public void applyTheme() {
        if (ThemeManager.getInstance(this).getThemeName().equals("_purple")) {
            setTheme(R.style.theme_purple);
        } else if (ThemeManager.getInstance(this).getThemeName().equals("_pink")) {
            setTheme(R.style.theme_pink);
        } else if (ThemeManager.getInstance(this).getThemeName().equals("_blue")) {
            setTheme(R.style.theme_blue);
        } else {
            setTheme(R.style.theme_green);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(Color.WHITE, false);
        // Creates the WorkoutCache singleton, if it does not exist yet, before initContent runs.
        WorkoutCache.getInstance();
        initContent();
        //crash report
        CrashReporter.getInstance().logMessage(this, TAG + " onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CrashReporter.getInstance().logMessage(this, TAG + " onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here and handed to onBackKey, so the framework's default
        // back handling does not run from this path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public abstract void onBackKey();

    @Override
    public void onPause() {
        super.onPause();
        CrashReporter.getInstance().logMessage(this, TAG + " onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // ready becomes true on every resume, not only the first.
        scheduleReady();
        WorkoutCache.getInstance().loadWorkoutsIfEmpty(BaseActivity.this);
        CrashReporter.getInstance().logMessage(this, TAG + " onResume");
    }

    @Override
    public void onStart() {
        // The screenview event and the log line are sent before super.onStart, using whatever TAG
        // holds at this point.
        AppUtils.logEvent(this, "screenview", TAG);
        CrashReporter.getInstance().logMessage(this, TAG + " onStart");
        super.onStart();
    }

    /**
     * Parses localeJson into localeStrings on the first call and reuses it afterwards. A missing
     * key, a null localeJson or invalid JSON all give "". With invalid JSON, parsing is tried
     * again on every call because localeStrings stays null. For example, with {"title":"Hi"} the
     * key "title" gives "Hi" and "body" gives "".
     */
    public String getLocalizedString(String key) {
        if (localeStrings==null) {
            if (localeJson!=null) {
                try {
                    localeStrings = new JSONObject(localeJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (localeStrings!=null) {
            try {
                if (localeStrings.has(key)) {
                    return localeStrings.getString(key);
                } else {
                    return "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
