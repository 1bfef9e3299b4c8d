/*
 * Handler for GenderSelectDialog that logs an outside-cancel event and dismisses the alert dialog,
 * leaving the stored gender unchanged.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class OutsideCancelListener implements View.OnClickListener {
    public final GenderSelectDialog genderDialog;

    public OutsideCancelListener(GenderSelectDialog genderDialog) {
        this.genderDialog = genderDialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(GenderSelectDialog.getActivity(this.genderDialog), "GenderSelectDialog", "click-cancle-outside");
        GenderSelectDialog.getAlertDialog(this.genderDialog).dismiss();
    }
}
