/*
 * Quit-dialog callback that resumes the rest countdown. It clears stopped, restarts the ring at
 * total minus remaining seconds, and replaces any pending tick with one sent at once.
 */
package app.landador.session;

import app.dialogs.QuitWorkoutDialog;

public class ExerciseFinishCallback implements QuitWorkoutDialog.QuitListener {
    public final RestFragment fragment;

    public ExerciseFinishCallback(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuit() {
        RestFragment.setStopped(fragment, false);
        RestFragment.getCountdownView(fragment).startCountdown(RestFragment.getRestSeconds(fragment)
                - RestFragment.getPauseActivity(fragment).actions.get(0).getTime());
        // Removing first keeps a single tick chain, so the remaining time is not counted down
        // twice per second.
        RestFragment.getHandler(fragment).removeMessages(0);
        RestFragment.getHandler(fragment).sendEmptyMessage(0);
    }
}
