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
        // Ignored entirely while the activity is busy, so nothing is reset or logged.
        if (ResultFragment.getLinkedActivity(screen).busy) {
            return;
        }
        ResultFragment.getAppActivity(screen).resetSession();
        AppUtils.logEvent(ResultFragment.getRefActivity(screen), BasePrivateFragment.logTag, "click-do it again");
        // The round goes back to 1 after the reset and before the new session starts.
        ResultFragment.getFragmentActivity(screen).round = 1;
        ResultFragment.getSessionActivity(screen).startSession();
        // The listener is optional; it is told 3 only when one is set.
        if (screen.callback != null) {
            ResultFragment.getPlayerActivity(screen).getClass();
            screen.callback.onChanged(3);
        }
    }
}
