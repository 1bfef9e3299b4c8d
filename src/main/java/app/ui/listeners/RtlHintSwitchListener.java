/*
 * Developer toggle that inverts WorkoutCache's rtlHint flag and shows the result on rateSwitch.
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
public class RtlHintSwitchListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public RtlHintSwitchListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WorkoutCache.getInstance().rtlHint = !WorkoutCache.getInstance().rtlHint;
        // The icon is chosen from the value after inversion: the themed ic_switch_on drawable if
        // true, the plain ic_switch_off drawable if false.
        activity.rateSwitch.setImageResource(WorkoutCache.getInstance().rtlHint ? ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
    }
}
