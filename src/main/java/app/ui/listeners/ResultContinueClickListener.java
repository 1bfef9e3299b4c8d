/*
 * Continue handler: it logs "click-continue" under the activity's TAG, then leaves through
 * onBackKey without setting a result, unlike the do-again path, which sets RESULT_OK.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ResultContinueClickListener implements View.OnClickListener {
    public final ResultWorkoutActivity activity;

    public ResultContinueClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(activity, activity.TAG, "click-continue");
        activity.onBackKey();
    }
}
