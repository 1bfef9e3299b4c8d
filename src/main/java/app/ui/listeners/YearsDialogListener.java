/*
 * Dialog handler that clears data over a span fixed when the listener is built, counted as years
 * times 365 days.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者-按年数选择点击
 */
public class YearsDialogListener implements DialogInterface.OnClickListener {
    private final DeveloperOptionsActivity activity;
    private final int years;

    public YearsDialogListener(DeveloperOptionsActivity activity, int years) {
        this.activity = activity;
        this.years = years;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen item is ignored. With years 2 this calls clearData with 730, and leap days
        // are not counted.
        DeveloperOptionsActivity.clearData(activity, years * 365);
    }
}
