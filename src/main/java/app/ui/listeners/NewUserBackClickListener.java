/*
 * Back button handler for NewUserActivity that passes the click straight to the activity's
 * onBackKey, with no logging or state change.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

public class NewUserBackClickListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserBackClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackKey();
    }
}
