/*
 * Forwards a CountDownView's end callback to RestFragment.skip on the fragment passed at
 * construction.
 */
package app.workout.fragment;

import com.cylalor.workoutprocesslib.view.CountDownView;

/**
 * 倒计时结束监听器
 */
public class PauseCountdownListener implements CountDownView.CountdownEndListener {

    private final RestFragment fragment;

    public PauseCountdownListener(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCountdownEnd() {
        fragment.skip();
    }
}
