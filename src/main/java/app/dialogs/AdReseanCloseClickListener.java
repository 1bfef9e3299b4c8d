/*
 * Handles a tap on the close icon of AdReseanDialog: records a "click-close" event for the
 * dialog's activity, then dismisses the underlying AlertDialog.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class AdReseanCloseClickListener implements View.OnClickListener
{
    public final AdReseanDialog dialog;

    public AdReseanCloseClickListener(AdReseanDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logEvent(AdReseanDialog.getActivity(this.dialog), "AdReseanDialog", "click-close");
        AdReseanDialog.getDialog(this.dialog).dismiss();
    }
}
