/*
 * Click handler for the developer screen's menu control; it calls showDaysDialog and holds only
 * the activity reference.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者选项菜单
 */
public class DeveloperOptionsMenuListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DeveloperOptionsMenuListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDaysDialog();
    }
}
