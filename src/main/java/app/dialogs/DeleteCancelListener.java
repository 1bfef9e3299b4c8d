/*
 * Closes the history delete dialog when its cancel label is clicked, after logging a
 * "click-cancle" event against the dialog's activity.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class DeleteCancelListener implements View.OnClickListener {
    public final HistoryDeleteDialog dialog;

    public DeleteCancelListener(HistoryDeleteDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(HistoryDeleteDialog.getActivity(this.dialog), "HistoryDeleteDialog", "click-cancle");
        HistoryDeleteDialog.getAlertDialog(this.dialog).dismiss();
    }
}
