/*
 * A shared, stateless click listener whose only action is to dismiss the dialog; one INSTANCE
 * serves every plain close button.
 */
package app.iap.purchase;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

}
