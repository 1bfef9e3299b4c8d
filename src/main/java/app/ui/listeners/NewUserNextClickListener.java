package app.ui.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

public class NewUserNextClickListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserNextClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Gender 0 means nothing has been picked yet, so the click is dropped with no log and no
        // layer switch.
        if(activity.gender != 0){
            // click on next
            AppUtils.logEvent(activity, activity.TAG, "click-next");

            // next
            NewUserActivity.switchLayers(activity);
        }
    }
}
