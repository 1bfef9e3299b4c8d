/*
 * Turns the chosen item of a developer days dialog into an action: the first four items clear data
 * over a fixed number of days, and every other item opens a create confirmation.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者-天数选择点击
 */
public class DaysDialogListener implements DialogInterface.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DaysDialogListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Indexes 0 to 3 give 7, 30, 92 and 365 days, so which = 2 calls clearData with 92. Index
        // 4 passes 2 to showCreateConfirm, and any other value passes 3.
        switch (which) {
            case 0:
                DeveloperOptionsActivity.clearData(activity, 7);
                break;
            case 1:
                DeveloperOptionsActivity.clearData(activity, 30);
                break;
            case 2:
                DeveloperOptionsActivity.clearData(activity, 92);
                break;
            case 3:
                DeveloperOptionsActivity.clearData(activity, 365);
                break;
            case 4:
                activity.showCreateConfirm(2);
                break;
            default:
                activity.showCreateConfirm(3);
                break;
        }
        // Runs after every branch, so the dialog closes whichever action ran.
        dialog.dismiss();
    }
}
