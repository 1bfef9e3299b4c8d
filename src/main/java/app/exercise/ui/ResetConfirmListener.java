/*
 * Confirms a progress reset. After logging, it stamps the reset time, empties the saved exercise
 * progress and relaunches the splash screen.
 */
package app.exercise.ui;

import android.content.DialogInterface;

import app.util.AppUtils;

public class ResetConfirmListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;

    public ResetConfirmListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUtils.logEvent(SettingsFragment.getResetDialogActivity(fragment), SettingsFragment.getResetDialogTag(fragment), "showResetDialog-yes");
        // Stores the current time, converted by dateTimeToLong, under progress_date; apply()
        // writes in the background without blocking.
        AppUtils.getPrefs(SettingsFragment.getPreferenceContext(fragment)).edit()
                .putLong("progress_date", AppUtils.dateTimeToLong(System.currentTimeMillis()))
                .apply();
        // This AppUtils is the app.ui2 class, not the app.util import used on the lines above.
        app.ui2.AppUtils.putAppString(SettingsFragment.getExerciseProgressActivity(fragment), "exercise_progress", "");
        SettingsFragment.getProgressActivity(fragment).relaunchSplash();
    }
}
