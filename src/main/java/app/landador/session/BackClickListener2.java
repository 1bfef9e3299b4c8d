/*
 * Handles the back button on the rest screen, doing the same as RestFragment.onTabReady. If the
 * countdown view exists, it freezes the rest and shows the quit dialog, whose
 * ExerciseFinishCallback restarts the countdown.
 */
package app.landador.session;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

public class BackClickListener2 implements View.OnClickListener {
    public final RestFragment fragment;

    public BackClickListener2(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.countdownView != null) {
            fragment.stopped = true;
            fragment.countdownView.stopTimer();

            // Filled on demand, so the dialog can still be shown when the field was never set.
            if (fragment.activity == null) {
                fragment.activity = (DoLandadorActivity) fragment.getActivity();
            }
            fragment.activity.showQuitDialog(new ExerciseFinishCallback(fragment));
        }
    }
}
