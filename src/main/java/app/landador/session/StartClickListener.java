/*
 * Marks the fragment started when the start view is clicked. It cancels any vibration, sets
 * started true and shows the vector_start icon, without touching the timer handler or the
 * activity.ready guard the other buttons check.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.R;

import app.ui2.VibrationHelper;

public class StartClickListener implements View.OnClickListener{

    public final DoLandadorFragment fragment;

    public StartClickListener(DoLandadorFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        VibrationHelper.getInstance().cancelVibration(fragment.activity);
        fragment.started = true;
        fragment.buttonView.setImageResource(R.drawable.vector_start);
    }

}
