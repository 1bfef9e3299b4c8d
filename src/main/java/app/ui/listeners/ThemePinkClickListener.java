/*
 * Pink theme handler for ThemeActivity that logs the click, marks the activity result as OK,
 * stores the _pink theme name in ThemeManager and then redraws the activity's themed views.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class ThemePinkClickListener implements View.OnClickListener{

    private final ThemeActivity activity;

    public ThemePinkClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppUtils.logEvent(activity, activity.TAG, "click_pink");
        // The result is set to OK on every pick, and the name is stored before the refresh so
        // redrawn views use pink.
        activity.setResult(Activity.RESULT_OK);

        // pink
        ThemeManager.getInstance(activity).setThemeName(activity, "_pink");

        // refresh the theme
        activity.refreshThemeViews();

    }
}
