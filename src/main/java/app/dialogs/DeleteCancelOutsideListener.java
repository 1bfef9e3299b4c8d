/*
 * Closes the history delete dialog when the empty space outside its content is clicked, logging
 * "click-cancle-outside" first, which keeps this path separate from the cancel label in the logs.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class DeleteCancelOutsideListener implements View.OnClickListener {
    public final HistoryDeleteDialog dialog;

    public DeleteCancelOutsideListener(HistoryDeleteDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(HistoryDeleteDialog.getActivity(this.dialog), "HistoryDeleteDialog", "click-cancle-outside");
        HistoryDeleteDialog.getAlertDialog(this.dialog).dismiss();
    }
}
