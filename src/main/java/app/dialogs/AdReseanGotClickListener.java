/*
 * Handles a tap on the got-it button of AdReseanDialog: logs a "click-got" event for the dialog's
 * activity, then dismisses the AlertDialog.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class AdReseanGotClickListener implements View.OnClickListener
{
    public final AdReseanDialog dialog;

    public AdReseanGotClickListener(AdReseanDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logEvent(AdReseanDialog.getActivity(this.dialog), "AdReseanDialog", "click-got");
        AdReseanDialog.getDialog(this.dialog).dismiss();
    }
}
