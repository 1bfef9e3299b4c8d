/*
 * Completion callback for the timer built in ChallengeFragment.setupViews: it starts ticking and
 * shows the first countdown number, whose task then decrements countdownValue.
 */
package app.workout.fragment;

import app.speaker.SpeakerHelper;

public class ChallengeTimerListener implements SpeakerHelper.FinishListener {
    public final ChallengeFragment fragment;

    public ChallengeTimerListener(ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        fragment.startTimer();
        fragment.showCountdown(fragment.countdownValue);
    }
}
