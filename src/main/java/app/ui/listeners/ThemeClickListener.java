/*
 * Routes a tap on the theme screen's view to the activity's onBackKey.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class ThemeClickListener implements View.OnClickListener {
    public final ThemeActivity activity;

    public ThemeClickListener(ThemeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
