/*
 * Handles a tap on the v_space area around AdReseanDialog's content: logs "click-cancle-outside"
 * for the activity and dismisses the dialog, just as close does.
 */
package app.dialogs;

import android.view.View;

import app.util.AppUtils;

public class AdReseanOutsideClickListener implements View.OnClickListener
{
    public final AdReseanDialog dialog;

    public AdReseanOutsideClickListener(AdReseanDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logEvent(AdReseanDialog.getActivity(this.dialog), "AdReseanDialog", "click-cancle-outside");
        AdReseanDialog.getDialog(this.dialog).dismiss();
    }
}
