/*
 * Maps ThemeManager's current theme name to one of four alert dialog styles; any name other than
 * _purple, _pink or _blue gets green. The nested Builder applies that style.
 */
package app.ui;

import android.content.Context;

import app.ui2.ThemeManager;

import androidx.appcompat.app.AlertDialog;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class ThemedAlertDialog extends AlertDialog {
    protected ThemedAlertDialog() {
        super(null, 0);
    }

    public static int alertDialogStyle(Context context) {
        // The names are compared as exact strings, so a name that differs only in case falls
        // through to green.
        if (ThemeManager.getInstance(context).getThemeName().equals("_purple")) {
            return R.style.alert_dialog_purple;
        } else if (ThemeManager.getInstance(context).getThemeName().equals("_pink")) {
            return R.style.alert_dialog_pink;
        } else if (ThemeManager.getInstance(context).getThemeName().equals("_blue")) {
            return R.style.alert_dialog_blue;
        } else {
            return R.style.alert_dialog_green;
        }
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            // The style is looked up each time a Builder is made, so a theme change applies from
            // the next dialog on.
            super(context, alertDialogStyle(context));
        }
    }
}
