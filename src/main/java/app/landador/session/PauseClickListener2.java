/*
 * Handles the pause button: setting stopped makes RestTimerHandler drop its next message, which
 * ends the tick chain, and the countdown view's timer is halted.
 */
package app.landador.session;

import android.view.View;

public class PauseClickListener2 implements View.OnClickListener {
    public final RestFragment fragment;

    public PauseClickListener2(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RestFragment.setStopped(fragment, true);
        RestFragment.getCountdownView(fragment).stopTimer();
    }

}
