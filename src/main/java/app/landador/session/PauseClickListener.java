package app.landador.session;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class PauseClickListener implements View.OnClickListener {
    public final WorkoutFragment workoutFragment;

    public PauseClickListener(WorkoutFragment workoutFragment) {
        this.workoutFragment = workoutFragment;
    }

    @Override
    public void onClick(View view) {
        // The message is only queued here. Ticking resumes only if started is false when
        // handleMessage checks it.
        WorkoutFragment.getTimerHandler(this.workoutFragment).sendEmptyMessage(0);
        WorkoutFragment.setStarted(this.workoutFragment, false);
        WorkoutFragment.getButtonView(this.workoutFragment).setImageResource(R.drawable.vector_pause);
    }
}
