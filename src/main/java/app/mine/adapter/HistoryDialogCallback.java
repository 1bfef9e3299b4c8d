/*
 * Delete callback given to HistoryDeleteDialog; it holds the row click listener that created it
 * and declares no methods of its own.
 */
package app.mine.adapter;

import app.dialogs.HistoryDeleteDialog;

public class HistoryDialogCallback implements HistoryDeleteDialog.DeleteCallback {
    public final HistoryItemClickListener owner;

    public HistoryDialogCallback(HistoryItemClickListener historyItemClickListener) {
        this.owner = historyItemClickListener;
    }
}
