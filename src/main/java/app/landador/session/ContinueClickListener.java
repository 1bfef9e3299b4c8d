/*
 * Logs a continue tap under the fragment's log tag, then hands control to the result screen's
 * onTabReady.
 */
package app.landador.session;

import android.view.View;

import app.ui.BasePrivateFragment;
import app.util.AppUtils;

public class ContinueClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public ContinueClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(this.screen.activity, BasePrivateFragment.logTag, "click-continue");
        this.screen.onTabReady();
    }
}
