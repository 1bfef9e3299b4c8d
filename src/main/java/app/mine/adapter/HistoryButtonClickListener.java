/*
 * Handles the history button of MineAdapter: when the owner activity's ready flag is false, it
 * calls scheduleReady, logs the click and opens the history screen with 0. When the flag is true,
 * the tap is ignored.
 */
package app.mine.adapter;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;
import app.util.AppUtils;

public class HistoryButtonClickListener implements View.OnClickListener {
    public final MineAdapter owner;

    public HistoryButtonClickListener(MineAdapter mineAdapter) {
        this.owner = mineAdapter;
    }

    @Override
    public void onClick(View view) {
        if (!this.owner.activity.ready) {
            this.owner.activity.scheduleReady();
            AppUtils.logEvent(this.owner.activity, "MineAdapter", "click-history");
            HistoryActivity.startHistory(this.owner.activity, 0);
        }
    }
}
