/*
 * Do-again handler: it sets RESULT_OK and goes back, so a caller that started this screen for a
 * result can tell this exit apart from continue.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ResultDoAgainClickListener implements View.OnClickListener {
    public final ResultWorkoutActivity activity;

    public ResultDoAgainClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While ready is true, the click is dropped before logging or going back.
        if (activity.ready) {
            return;
        }
        activity.scheduleReady();
        AppUtils.logEvent(activity, activity.TAG, "click-do it again");
        // The result is set before onBackKey so it is in place before the activity can finish.
        activity.setResult(Activity.RESULT_OK);
        activity.onBackKey();
    }
}
