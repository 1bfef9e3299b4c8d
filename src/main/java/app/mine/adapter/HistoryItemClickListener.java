/*
 * Reacts to a tap on a history row by logging the workout's level and day, then showing a delete
 * dialog for that row, widened to the screen width.
 */
package app.mine.adapter;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.dialogs.HistoryDeleteDialog;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.model.HistoryItem;

public class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryItem item;

    public HistoryItemClickListener(HistoryAdapter historyAdapter, HistoryItem historyItem) {
        this.adapter = historyAdapter;
        this.item = historyItem;
    }

    @Override
    public void onClick(View view) {
        // The event label is the level and the day joined by a dash, so level 3, day 12 gives
        // "3-12".
        AppUtils.logEvent(this.adapter.activity, "HistoryAdapter", this.item.getWorkout().getLevel() + "-" + this.item.getWorkout().getDay());
        HistoryDeleteDialog historyDeleteDialog = new HistoryDeleteDialog(this.adapter.activity, new HistoryDialogCallback(this));
        try {
            // The dialog is built only when it has no AlertDialog yet, and in both cases it is
            // shown before its window width is changed.
            if (historyDeleteDialog.alertDialog != null) {
                historyDeleteDialog.alertDialog.show();
            } else {
                historyDeleteDialog.buildDialog();
                historyDeleteDialog.alertDialog.show();
            }
            Window window = historyDeleteDialog.alertDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = AppUtils.getScreenWidth(historyDeleteDialog.activity);
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
