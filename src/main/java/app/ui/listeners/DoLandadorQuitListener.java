/*
 * Handles the confirm action of QuitWorkoutDialog. It logs the quit with the workout's level and
 * day, ends the workout, and then leaves through onBackKey.
 */
package app.ui.listeners;

import app.dialogs.QuitWorkoutDialog;
import app.util.AppUtils;
import app.util.StringUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

public class DoLandadorQuitListener implements QuitWorkoutDialog.SnoozeListener {
    public final DoLandadorActivity activity;

    public DoLandadorQuitListener(DoLandadorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnooze() {
        // The click name is "-quit-" followed by the activity's TAG.
        AppUtils.logWorkoutClick(activity, activity.workout.getLevel(), activity.workout.getDay(), StringUtils.newBuilder("-quit-").append(activity.TAG).toString());
        // endWorkout runs before onBackKey, so the workout is already ended when the screen starts
        // to leave.
        DoLandadorActivity.endWorkout(activity);
        activity.onBackKey();
    }
}
