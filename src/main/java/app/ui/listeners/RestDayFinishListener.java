/*
 * Marks the rest day as done: logs the click, saves progress with values 100 and 100.0 for the
 * cached gender and this workout's level and day, sets RESULT_OK, and leaves through onBackKey.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;

/**
 * 休息日-完成点击
 */
public class RestDayFinishListener implements View.OnClickListener {
    private final RestDayActivity activity;

    public RestDayFinishListener(RestDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(activity, activity.TAG, "click-finish");
        app.ui2.AppUtils.saveExerciseProgress(activity, WorkoutCache.getInstance().getGender(activity), activity.workout.getLevel(),
                activity.workout.getDay(), 100, 100.0);
        // The result is set before onBackKey, so it is already in place if that call closes the
        // activity.
        activity.setResult(Activity.RESULT_OK);
        activity.onBackKey();
    }
}
