/*
 * Click handler for the new-user screen's apply control: it passes a click-apply event to
 * AppUtils.logEvent, then calls NewUserActivity.saveSelection with the activity.
 */
package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

/**
 * 启动APP指导页-应用
 */
public class ApplyClickListener implements View.OnClickListener {

    private final NewUserActivity activity;

    public ApplyClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(activity, activity.TAG, "click-apply");
        NewUserActivity.saveSelection(activity);
    }
}
