/*
 * Routes a tap on the history screen's back view to the activity's own back handling.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;

public class HistoryBackClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryBackClickListener(HistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
