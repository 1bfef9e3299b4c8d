/*
 * Handles a tap on the add-reminder control by opening a time-picker dialog, but only while the
 * result screen's reminderEnabled flag is set; otherwise the tap does nothing.
 */
package app.landador.session;

import android.view.View;

import app.config.WorkoutCache;
import app.dialogs.ReminderDialog;
import app.ui.BasePrivateFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class AddReminderClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public AddReminderClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.reminderEnabled) {
            // The shared cache is marked for sync before the dialog opens, so the mark stays even
            // if no time is picked.
            WorkoutCache.getInstance().pendingSync = true;
            AppUtils.logEvent(screen.activity, BasePrivateFragment.logTag, "click-reminder-add");
            String channelId = String.valueOf(1000);
            String channelName = screen.getString(R.string.alert);
            AppUtils.createNotificationChannel(screen.activity, channelId, channelName);
            // The callback gets this listener so it can reach the same screen's reminder list
            // later.
            new ReminderDialog(screen.activity, 8, 0, new TimeSetCallback(this)).show();
        }
    }
}
