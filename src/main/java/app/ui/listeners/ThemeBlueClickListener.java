/*
 * Blue theme handler for ThemeActivity that logs the click, marks the activity result as OK,
 * stores the _blue theme name in ThemeManager and then redraws the activity's themed views.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class ThemeBlueClickListener implements View.OnClickListener{

    private final ThemeActivity activity;

    public ThemeBlueClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppUtils.logEvent(activity, activity.TAG, "click_blue");
        // The result is set to OK on every pick, and the theme name is stored before
        // refreshThemeViews runs so the refresh reads the new value.
        activity.setResult(Activity.RESULT_OK);

        // blue
        ThemeManager.getInstance(activity).setThemeName(activity, "_blue");

        // refresh the theme
        activity.refreshThemeViews();

    }
}
