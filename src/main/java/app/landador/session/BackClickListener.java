/*
 * Handles the back button on the workout screen by asking the hosting DoLandadorActivity to show
 * its quit dialog, handing it a CountdownCallback bound to this fragment.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

public class BackClickListener implements View.OnClickListener{
    public final DoLandadorFragment fragment;

    public BackClickListener(DoLandadorFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        // The activity reference is filled lazily from getActivity() when the fragment has not set
        // it yet.
        if(fragment.activity == null)
            fragment.activity = (DoLandadorActivity) fragment.getActivity();
        try {
            fragment.activity.showQuitDialog(new CountdownCallback(fragment));
            // Set only after showQuitDialog returns without throwing, so a failure leaves started
            // unchanged.
            fragment.started = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
