/*
 * Reminder switch on the result screen: it flips activity.switchOn, saves the new value, repaints
 * the switch image, and reloads ReminderManager2 before redrawing the list. Every tap also flags a
 * pending sync.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.ImageView;

import app.alarm.ReminderManager2;
import app.config.WorkoutCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成-提醒开关点击
 */
public class ReminderToggleListener implements View.OnClickListener {

    private final ResultWorkoutActivity activity;
    private final ImageView imageView;

    public ReminderToggleListener(ResultWorkoutActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        WorkoutCache.getInstance().pendingSync = true;
        // The flag is flipped before logging and saving, so both calls see the new value. Turning
        // reminders on logs click-reminder-true.
        activity.switchOn = !activity.switchOn;

        AppUtils.logEvent(activity, activity.TAG, "click-reminder-" + activity.switchOn);
        AppUtils.setReminderOn(activity, activity.switchOn);

        imageView.setImageResource(activity.switchOn ? ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);

        // The reload runs after setReminderOn, and the list is redrawn last so it reflects the new
        // switch state.
        ReminderManager2.getInstance().loadReminders(activity);
        activity.refreshReminderList();
    }
}
