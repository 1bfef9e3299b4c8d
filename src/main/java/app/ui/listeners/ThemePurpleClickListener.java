/*
 * Purple theme handler for ThemeActivity that logs the click, marks the activity result as OK,
 * stores the _purple theme name in ThemeManager and then redraws the activity's themed views.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class ThemePurpleClickListener implements View.OnClickListener{

    private final ThemeActivity activity;

    public ThemePurpleClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppUtils.logEvent(activity, activity.TAG, "click_purple");
        // Storing the name before refreshThemeViews lets the refresh read the new theme; the OK
        // result is set on every pick.
        activity.setResult(Activity.RESULT_OK);

        // purple
        ThemeManager.getInstance(activity).setThemeName(activity, "_purple");

        // refresh the theme
        activity.refreshThemeViews();

    }
}
