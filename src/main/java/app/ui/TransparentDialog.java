/*
 * A dialog and a builder that both apply the alert_transparent_dialog style, so dialogs made
 * either way look the same.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class TransparentDialog extends AlertDialog {

    public TransparentDialog(Context context) {
        super(context, R.style.alert_transparent_dialog);
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context, R.style.alert_transparent_dialog);
        }
    }
}
