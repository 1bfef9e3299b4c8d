/*
 * Posts a countdown tick to the fragment's handler when clicked, sets started to false so the
 * handler's check lets that tick through, and shows the pause icon.
 */
package app.landador.session;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class PauseClickListener implements View.OnClickListener {
    public final DoLandadorFragment workoutFragment;

    public PauseClickListener(DoLandadorFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void onClick(View view) {
        this.workoutFragment.timerHandler.sendEmptyMessage(0);
        this.workoutFragment.started = false;
        this.workoutFragment.buttonView.setImageResource(R.drawable.vector_pause);
    }
}
