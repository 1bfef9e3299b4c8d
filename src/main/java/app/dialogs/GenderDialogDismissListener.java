/*
 * Whenever the gender selection dialog is dismissed, by any route, this resets the ready flag on
 * the activity that owns it.
 */
package app.dialogs;

import android.content.DialogInterface;

public class GenderDialogDismissListener implements DialogInterface.OnDismissListener {
    public final GenderSelectDialog dialog;

    public GenderDialogDismissListener(GenderSelectDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        GenderSelectDialog.getActivity(this.dialog).ready = false;
    }
}
