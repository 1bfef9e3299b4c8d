/*
 * Resume button: it clears stopped, restarts the ring at total minus remaining seconds, and sends
 * message 0 at once to restart the one-second ticks.
 */
package app.landador.session;

import android.view.View;

public class ResumeClickListener implements View.OnClickListener {
    public final RestFragment fragment;

    public ResumeClickListener(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RestFragment.setStopped(fragment, false);
        RestFragment.getCountdownView(fragment).startCountdown(RestFragment.getRestSeconds(fragment)
                - RestFragment.getClickActivity(fragment).actions.get(0).getTime());
        RestFragment.getHandler(fragment).sendEmptyMessage(0);
    }
}
