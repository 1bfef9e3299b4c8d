/*
 * Developer toggle that inverts the dirty flag on the WorkoutCache singleton and updates
 * showFullDelaySwitch.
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
public class DirtySwitchListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DirtySwitchListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WorkoutCache.getInstance().dirty = !WorkoutCache.getInstance().dirty;
        // The icon follows the value after inversion: the themed ic_switch_on drawable when dirty
        // is true, ic_switch_off otherwise.
        activity.showFullDelaySwitch.setImageResource(WorkoutCache.getInstance().dirty ? ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
    }
}
