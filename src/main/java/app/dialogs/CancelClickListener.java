/*
 * Cancel handler for GenderSelectDialog: logs a cancel event against the dialog's activity, then
 * dismisses its alert dialog without storing any gender selection.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class CancelClickListener implements View.OnClickListener {
    public final GenderSelectDialog genderDialog;

    public CancelClickListener(GenderSelectDialog genderDialog) {
        this.genderDialog = genderDialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(GenderSelectDialog.getActivity(this.genderDialog), "GenderSelectDialog", "click-cancle");
        GenderSelectDialog.getAlertDialog(this.genderDialog).dismiss();
    }
}
