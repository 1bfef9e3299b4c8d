/*
 * Handles the add-time button on the rest screen. Unless the activity is already flagged ready, it
 * cancels the pending tick and raises the rest total by 20 seconds. It then moves the countdown
 * ring and restarts the one-second ticks of RestTimerHandler.
 */
package app.landador.session;

import android.view.View;

import app.ui.BasePrivateFragment;
import app.util.AppUtils;

public class AddTimeClickListener implements View.OnClickListener {
    public final RestFragment fragment;

    public AddTimeClickListener(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (RestFragment.getAddActivity(fragment).ready) {
            return;
        }
        RestFragment.getTimerActivity(fragment).scheduleReady();
        AppUtils.logEvent(RestFragment.getFeedbackActivity(fragment), BasePrivateFragment.logTag, "click-add");
        RestFragment.getHandler(fragment).removeMessages(0);
        // Remaining plus 21, because the tick sent at the end runs at once and takes a second off.
        // With 10 left of a 30 s total this gives 31 and the total becomes 50. The ring restarts
        // at 50 - 31 = 19, and the first tick leaves 30.
        int countdownSeconds = RestFragment.getAddTimeActivity(fragment).actions.get(0).getTime() + 21;
        RestFragment.setRestSeconds(fragment, RestFragment.getRestSeconds(fragment) + 20);
        RestFragment.getCountdownView(fragment).setSpeed(RestFragment.getRestSeconds(fragment));
        RestFragment.getCountdownView(fragment).startCountdown(RestFragment.getRestSeconds(fragment) - countdownSeconds);
        RestFragment.getSetTimeActivity(fragment).actions.get(0).setTime(countdownSeconds);
        RestFragment.getHandler(fragment).sendEmptyMessage(0);
    }
}
