/*
 * Skip button on the rest screen, ignored once the activity is ready. It ends the rest at once by
 * halting ticks, finishing the ring and setting the remaining time to 0. It then reports state 2,
 * just as RestTimerHandler does when the time runs out.
 */
package app.landador.session;

import android.view.View;

import app.ui.BasePrivateFragment;
import app.util.AppUtils;

public class SkipClickListener implements View.OnClickListener {
    public final RestFragment fragment;

    public SkipClickListener(RestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (RestFragment.getSkipActivity(fragment).ready) {
            return;
        }
        RestFragment.getSkipTimerActivity(fragment).scheduleReady();
        AppUtils.logEvent(RestFragment.getSkipEventActivity(fragment), BasePrivateFragment.logTag, "click-skip");
        // Removing the pending tick and setting stopped together ensure no tick runs after the
        // skip.
        RestFragment.getHandler(fragment).removeMessages(0);
        RestFragment.setStopped(fragment, true);
        RestFragment.getCountdownView(fragment).finishTimer();
        RestFragment.getResetActivity(fragment).actions.get(0).setTime(0);
        
        // callback may be null, in which case the skip only stops the countdown.
        if (fragment.callback != null) {
            fragment.callback.onChanged(2);
        }
    }
}
