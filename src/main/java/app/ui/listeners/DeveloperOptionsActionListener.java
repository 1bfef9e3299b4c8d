/*
 * Click handler that opens the developer screen's info dialog by calling showInfoDialog on the
 * activity it was built with; it holds no other state.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者选项Action
 */
public class DeveloperOptionsActionListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DeveloperOptionsActionListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showInfoDialog();
    }
}
