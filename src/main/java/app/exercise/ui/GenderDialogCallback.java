/*
 * Gives the gender dialog a callback object tied to the settings click handler; it overrides
 * nothing and only keeps that owner.
 */
package app.exercise.ui;

import app.dialogs.GenderSelectDialog;

public class GenderDialogCallback implements GenderSelectDialog.GenderSelectCallback {
    public final SettingsClickListener owner;

    public GenderDialogCallback(SettingsClickListener owner) {
        this.owner = owner;
    }

}
