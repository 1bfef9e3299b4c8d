/*
 * Forwards the sound dialog's dismissal to its DismissCallback, reading the callback at dismiss
 * time and doing nothing when none is set.
 */
package app.dialogs;

import android.content.DialogInterface;

public class SoundDialogDismissListener implements DialogInterface.OnDismissListener {
    public final SoundDialog soundDialog;

    public SoundDialogDismissListener(SoundDialog soundDialog) {
        this.soundDialog = soundDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SoundDialog.getCallback(this.soundDialog) != null) {
            SoundDialog.getCallback(this.soundDialog).onDismiss();
        }

    }
}
