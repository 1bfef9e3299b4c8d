/*
 * Click handler on the result screen that forwards to onBackKey without logging, unlike the
 * continue button, which logs first.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ResultClickListener implements View.OnClickListener {
    public final ResultWorkoutActivity activity;

    public ResultClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
