/*
 * Exit dialog callbacks for ChallengeFragment. Quit and snooze both finish with result 2 once
 * progressValue is at least 1, otherwise 0; snooze also flags the result as user-initiated.
 * Dismissal resumes ticking.
 */
package app.workout.fragment;

import workout.ui.QuitDialogFragment;

public class ChallengeExitListener implements QuitDialogFragment.QuitDialogListener {
    public final ChallengeFragment fragment;

    public ChallengeExitListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuit() {
        fragment.finishWithResult(this.fragment.progressValue >= 1 ? 2 : 0);
    }

    @Override
    public void onSnooze() {
        fragment.finishChallenge(this.fragment.progressValue >= 1 ? 2 : 0, true);
    }

    @Override
    public void dismiss() {
        fragment.setExiting(false);
    }
}
