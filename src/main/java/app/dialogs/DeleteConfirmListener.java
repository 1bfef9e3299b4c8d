/*
 * Carries out the confirmed deletion of a history entry. It reaches the clicked item and the
 * hosting activity through the dialog's callback, then marks the item's workout row with status 1.
 * The database and its helper are closed whether or not the update succeeds. On success the
 * workout cache is reloaded. In every case the outcome is logged, the activity reloads its history
 * and the dialog is dismissed.
 */
package app.dialogs;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.config.WorkoutCache;
import app.mine.adapter.HistoryAdapter;
import app.mine.adapter.HistoryDialogCallback;
import app.mine.adapter.HistoryItemClickListener;
import app.ui.listeners.HistoryCallback;
import app.ui2.CrashReporter;
import app.util.AppUtils;
import app.util.WorkoutDbHelper;

public class DeleteConfirmListener implements View.OnClickListener {
    public final HistoryDeleteDialog dialog;

    public DeleteConfirmListener(HistoryDeleteDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        // The callback must be a HistoryDialogCallback, and the adapter listener a
        // HistoryCallback; otherwise these casts throw ClassCastException.
        HistoryItemClickListener owner =
                ((HistoryDialogCallback) HistoryDeleteDialog.getCallback(this.dialog)).owner;
        HistoryAdapter.HistoryListener historyCallback = owner.adapter.listener;
        // The item's timestamp serves as the row's _id in the update's where clause.
        long itemId = owner.item.getTimestamp();
        HistoryCallback listener = (HistoryCallback) historyCallback;
        boolean result;
        result = true;

        // -1 marks failure and is replaced only when update returns, so an exception leaves it at
        // -1; an update that matches no row returns 0, which still counts as success below.
        int rows = -1;
        SQLiteDatabase db = null;
        WorkoutDbHelper dbHelper = null;
        try {
            dbHelper = new WorkoutDbHelper(listener.activity);
            db = dbHelper.getWritableDatabase();
            // the row is flagged through its status column instead of being removed
            ContentValues values = new ContentValues();
            values.put("status", 1);
            rows = db.update("workout", values, "_id=" + itemId, null);
        } catch (Exception e) {
            CrashReporter.getInstance()
                         .recordException(listener.activity, e);
            e.printStackTrace();
        } finally {
            // The database is closed before its helper, whether or not the update threw.
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        if (rows == -1) {
            result = false;
        } else {
            result = true;
            // delete action was a success, reset cache
            WorkoutCache.getInstance()
                        .reloadWorkouts(listener.activity);
        }
        AppUtils.logEvent(listener.activity, listener.activity.TAG,
                          "click-delete-" + (result));
        // reload history

        listener.activity.loadHistory();
        HistoryDeleteDialog.getAlertDialog(this.dialog)
                           .dismiss();
    }

}
