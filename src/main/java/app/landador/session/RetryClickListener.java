/*
 * Restarts the workout from the result screen: resets the session, sets the current rest to 1 and
 * skips to it, then reports state 3 to the screen's callback if one is set.
 */
package app.landador.session;

import android.view.View;

import app.ui.BasePrivateFragment;
import app.util.AppUtils;

public class RetryClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public RetryClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A tap while the activity's ready flag is set is ignored.
        if (screen.activity.ready) {
            return;
        }
        screen.activity.resetSession();
        AppUtils.logEvent(screen.activity, BasePrivateFragment.logTag, "click-do it again");
        screen.activity.currentRest = 1;
        screen.activity.skipToCurrentRest();
        if (screen.callback != null) {
            screen.activity.getClass();
            screen.callback.onChanged(3);
        }
    }
}
