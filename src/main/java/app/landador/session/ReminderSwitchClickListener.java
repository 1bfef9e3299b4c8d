/*
 * Toggles reminders on or off from the result screen: flips the screen's reminderEnabled flag,
 * stores the new value, swaps the switch image, then refreshes the reminder views and reloads
 * reminders.
 */
package app.landador.session;

import android.view.View;
import android.widget.ImageView;

import app.alarm.ReminderManager2;
import app.config.WorkoutCache;
import app.ui.BasePrivateFragment;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class ReminderSwitchClickListener implements View.OnClickListener {
    public final ImageView switchImage;
    public final ResultFragment screen;

    public ReminderSwitchClickListener(ResultFragment screen, ImageView switchImage) {
        this.screen = screen;
        this.switchImage = switchImage;
    }

    @Override
    public void onClick(View v) {
        WorkoutCache.getInstance().pendingSync = true;
        // The flag flips before logging, so the event names the new state, e.g.
        // click-reminder-true when turning reminders on.
        screen.reminderEnabled = !screen.reminderEnabled;
        AppUtils.logEvent(screen.activity, BasePrivateFragment.logTag, "click-reminder-" + screen.reminderEnabled);
        AppUtils.setReminderOn(screen.activity, screen.reminderEnabled);
        // The on image is looked up by name from the current theme; the off image is one fixed
        // drawable.
        this.switchImage.setImageResource(screen.reminderEnabled ? ThemeManager.getInstance(screen.activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        screen.refreshReminderViews();
        ReminderManager2.getInstance().loadReminders(screen.activity);
    }
}
