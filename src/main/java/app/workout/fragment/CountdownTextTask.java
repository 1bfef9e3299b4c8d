/*
 * UI task posted by ChallengeFragment.showCountdown. It shows one countdown number with a rising
 * animation, speaks it unless the speaker is muted, and then decrements countdownValue so the next
 * timer event shows the next number.
 */
package app.workout.fragment;

import android.widget.TextView;

import app.tts.TtsManager2;
import alrotor.util.WorkoutUtils;

public class CountdownTextTask implements Runnable {
    public final ChallengeFragment fragment;
    public final int number;

    public CountdownTextTask(ChallengeFragment fragment, int number) {
        this.fragment = fragment;
        this.number = number;
    }

    @Override
    public void run() {
        fragment.countdownText.setText("" + number);
        // The animation rises a quarter of the screen height; for example, 2000 px gives 500.
        int moveUpDistance = fragment.getActivity().getResources().getDisplayMetrics().heightPixels / 4;
        TextView countdownText = fragment.countdownText;
        WorkoutUtils.createShowAnimator(countdownText,
                countdownText.getTextSize(), moveUpDistance).start();
        if (!TtsManager2.ManagerHolder.instance.isSpeakerMuted(fragment.getActivity())) {
            TtsManager2.ManagerHolder.instance.speak(fragment.getActivity(), fragment.lowerCase("" + fragment.countdownValue), false);
        } else {
            fragment.onCountdown(0);
        }
        fragment.countdownValue--;
    }
}
