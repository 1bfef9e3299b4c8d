/*
 * Applies the gender chosen in GenderSelectDialog when confirmed: a changed choice is logged,
 * stored, and the settings activity relaunches its splash screen; the dialog closes either way.
 */
package app.dialogs;

import android.view.View;

import app.config.WorkoutCache;
import app.exercise.ui.GenderDialogCallback;
import app.exercise.ui.SettingsFragment;
import app.util.AppUtils;

public class GenderConfirmListener implements View.OnClickListener {
    public final GenderSelectDialog genderDialog;

    public GenderConfirmListener(GenderSelectDialog genderDialog) {
        this.genderDialog = genderDialog;
    }

    @Override
    public void onClick(View v) {
        // Saves and relaunches the app only if the selection differs from the stored gender.
        if (GenderSelectDialog.getSelectedGender(this.genderDialog) != WorkoutCache.getInstance().getGender(GenderSelectDialog.getActivity(this.genderDialog))) {
            // Selection 1 is logged as male and any other value as female.
            String gender = GenderSelectDialog.getSelectedGender(this.genderDialog) == 1 ? "male" : "female";
            AppUtils.logEvent(GenderSelectDialog.getActivity(this.genderDialog), "GenderSelectDialog", "click-gender-" + gender);
            AppUtils.setUserGender(GenderSelectDialog.getActivity(this.genderDialog), GenderSelectDialog.getSelectedGender(this.genderDialog));
            // The dialog's callback must be a GenderDialogCallback; its owner chain leads to the
            // settings activity that restarts.
            SettingsFragment.getSettingsActivity(((GenderDialogCallback) GenderSelectDialog.getCallback(this.genderDialog)).owner.owner).relaunchSplash();
        }
        GenderSelectDialog.getAlertDialog(this.genderDialog).dismiss();
    }
}
