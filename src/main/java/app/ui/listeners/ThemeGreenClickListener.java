/*
 * Green theme handler for ThemeActivity that logs the click, marks the activity result as OK,
 * stores the _green theme name in ThemeManager and then redraws the activity's themed views.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class ThemeGreenClickListener implements View.OnClickListener{

    private final ThemeActivity activity;

    public ThemeGreenClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AppUtils.logEvent(activity, activity.TAG, "click_green");
        // The name is stored before refreshThemeViews so the refresh reads the new theme; the OK
        // result stays set however many picks follow.
        activity.setResult(Activity.RESULT_OK);

        // green
        ThemeManager.getInstance(activity).setThemeName(activity, "_green");

        // refresh the theme
        activity.refreshThemeViews();
    }
}
