/*
 * Sends a tap on the intro screen's view to the activity's onBackKey, instead of the system back
 * path.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;

public class IntroLandadorClickListener implements View.OnClickListener {
    public final IntroLandadorActivity activity;

    public IntroLandadorClickListener(IntroLandadorActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
