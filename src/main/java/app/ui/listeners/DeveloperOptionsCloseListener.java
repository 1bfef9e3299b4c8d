/*
 * Click handler on the developer screen that consumes purchases, hides clearView, turns the
 * remove-ads setting off and marks the activity result as OK.
 */
package app.ui.listeners;

import android.app.Activity;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者选项关闭
 */
public class DeveloperOptionsCloseListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DeveloperOptionsCloseListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.consumePurchases();
        activity.clearView.setVisibility(View.GONE);
        AppUtils.setRemoveAds(activity, false);
        // This only sets the result and does not close the activity; the caller receives RESULT_OK
        // when the activity later finishes.
        activity.setResult(Activity.RESULT_OK);
    }
}
