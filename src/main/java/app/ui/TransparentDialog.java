package app.ui;

import android.content.Context;

import b.a.a.l_2;

import landador.kegelexercises.pelvicfloor.pfm.R;

/**
 * The dialog and its builder both use the transparent style, whatever the current theme.
 */
public class TransparentDialog extends l_2 {

    public TransparentDialog(Context context) {
        super(context, R.style.alert_transparent_dialog);
    }

    public static class Builder extends l_2.a_2 {
        public Builder(Context context) {
            super(context, R.style.alert_transparent_dialog);
        }
    }
}
