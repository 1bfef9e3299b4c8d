/*
 * Developer toggle that inverts WorkoutCache's refreshing flag and sets alwaysShowFullSwitch's
 * icon from the new value.
 */
package app.ui.listeners;

import android.view.View;

import app.config.WorkoutCache;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者-开关切换
 */
public class RefreshingSwitchListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public RefreshingSwitchListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WorkoutCache.getInstance().refreshing = !WorkoutCache.getInstance().refreshing;
        // The on icon is looked up by name through ThemeManager, so it follows the current theme;
        // the off icon is a fixed drawable.
        activity.alwaysShowFullSwitch.setImageResource(WorkoutCache.getInstance().refreshing ? ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
    }
}
