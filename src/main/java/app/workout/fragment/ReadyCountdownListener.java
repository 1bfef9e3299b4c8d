/*
 * Forwards a CountDownView's end callback to ReadyFragment.finishReady, so the ring running out
 * ends the ready phase just as skip does.
 */
package app.workout.fragment;

import com.cylalor.workoutprocesslib.view.CountDownView;

/**
 * 倒计时结束监听器
 */
public class ReadyCountdownListener implements CountDownView.CountdownEndListener {

    private final ReadyFragment fragment;

    public ReadyCountdownListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountdownEnd() {
        fragment.finishReady();
    }
}
