/*
 * Completion callback for an ActionFragment timer. It restarts ticking and then either shows the
 * current countdown number and decrements countdownValue, or, once that value reaches zero, has
 * the helper speak the start.
 */
package app.workout.fragment;

import app.speaker.SpeakerHelper;

public class RestTimerListener implements SpeakerHelper.FinishListener {
    public final ActionFragment restFragment;

    public RestTimerListener(ActionFragment restFragment) {
        this.restFragment = restFragment;
    }

    @Override
    public void onFinished() {
        restFragment.startTimer();
        if (restFragment.countdownValue > 0) {
            restFragment.showCountdownAnim(restFragment.countdownValue);
            --restFragment.countdownValue;
        } else {
            restFragment.timer.speakStart(restFragment.getActivity());
        }
    }
}
