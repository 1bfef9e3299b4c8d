/*
 * Handles the sound dialog's OK button by dismissing the dialog when it exists and is showing;
 * exceptions while dismissing are printed and swallowed. Settings are already stored by each
 * switch tap.
 */
package app.dialogs;

import android.content.DialogInterface;

public class SoundDialogOkListener implements DialogInterface.OnClickListener {
    public final SoundDialog soundDialog;

    public SoundDialogOkListener(SoundDialog soundDialog) {
        this.soundDialog = soundDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (SoundDialog.getDialog(this.soundDialog) != null && SoundDialog.getDialog(this.soundDialog).isShowing()) {
                SoundDialog.getDialog(this.soundDialog).dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
