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
        // The change is marked as needing sync before the toggle is applied.
        WorkoutCache.getInstance().pendingSync = true;
        // The flag is flipped first; every later step reads the new value.
        ResultFragment.setReminderEnabled(screen, !ResultFragment.isReminderEnabled(screen));
        AppUtils.logEvent(ResultFragment.getCachedActivity(screen), BasePrivateFragment.logTag, "click-reminder-" + ResultFragment.isReminderEnabled(screen));
        AppUtils.setReminderOn(ResultFragment.getUiActivity(screen), ResultFragment.isReminderEnabled(screen));
        // The "on" image follows the current theme, while the "off" image is a fixed drawable.
        this.switchImage.setImageResource(ResultFragment.isReminderEnabled(screen) ? ThemeManager.getInstance(ResultFragment.getPrimaryActivity(screen)).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        ResultFragment.callRefreshReminderViews(screen);
        // Reminders are reloaded last, after the stored setting and the views reflect the new
        // state.
        ReminderManager2.getInstance().loadReminders(ResultFragment.getSourceActivity(screen));
    }
}
