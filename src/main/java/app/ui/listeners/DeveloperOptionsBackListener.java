/*
 * Click handler for the developer screen's back control; it sends the tap to the activity's
 * onBackPressed, the same method the system back key invokes.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者选项返回
 */
public class DeveloperOptionsBackListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DeveloperOptionsBackListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
