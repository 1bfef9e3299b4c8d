/*
 * Logs the tap and opens a dialog over the adapter's activity explaining why ads are shown.
 */
package app.mine.adapter;

import android.view.View;

import app.dialogs.AdReseanDialog;
import app.util.AppUtils;

public class AdReasonListener implements View.OnClickListener {

    public final WorkoutDayAdapter adapter;
    public AdReasonListener(WorkoutDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(adapter.activity,"WorkoutDayAdapter","click-ad-resean");
        new AdReseanDialog(adapter.activity).show();
    }

}
