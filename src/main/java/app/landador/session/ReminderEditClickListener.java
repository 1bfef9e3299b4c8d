/*
 * Opens the time dialog for one reminder in a ResultFragment list, prefilled with the hour and
 * minute captured when this listener was built. ReminderTimeSetListener then writes the chosen
 * time back at index.
 */
package app.landador.session;

import android.view.View;

import app.config.WorkoutCache;
import app.dialogs.ReminderDialog;
import app.ui.BasePrivateFragment;
import app.util.AppUtils;

public class ReminderEditClickListener implements View.OnClickListener {
    public final ResultFragment fragment;
    public final int hour;
    public final int minute;
    public final int index;

    public ReminderEditClickListener(ResultFragment fragment, int hour, int minute, int index) {
        this.fragment = fragment;
        this.hour = hour;
        this.minute = minute;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing while reminders are disabled.
        if (!fragment.reminderEnabled) {
            return;
        }

        // The sync flag is set before the dialog opens, so it is set even if the dialog is
        // dismissed without a choice.
        WorkoutCache.getInstance().pendingSync = true;
        AppUtils.logEvent(fragment.activity, BasePrivateFragment.logTag, "click-reminder-edit");
        new ReminderDialog(fragment.activity, hour, minute, new ReminderTimeSetListener(this)).show();
    }
}
