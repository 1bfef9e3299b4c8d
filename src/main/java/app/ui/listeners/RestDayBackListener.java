/*
 * Click handler that passes the rest-day screen's back control to the activity's onBackKey, the
 * same call RestDayFinishListener makes after saving.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;

/**
 * 返回键监听器
 */
public class RestDayBackListener implements View.OnClickListener {
    private final RestDayActivity activity;

    public RestDayBackListener(RestDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
