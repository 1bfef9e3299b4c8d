/*
 * Opens the workout tip screen from the fragment's host activity when clicked, keeping only a
 * reference to that fragment.
 */
package app.landador.session;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.LandadorWorkoutTipActivity;

public class TipClickListener implements View.OnClickListener {
    public final DoLandadorFragment workoutFragment;

    public TipClickListener(DoLandadorFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void onClick(View view) {
        LandadorWorkoutTipActivity.launch(this.workoutFragment.activity);
    }
}
