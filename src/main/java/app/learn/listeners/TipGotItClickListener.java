/*
 * Logs a "can i-got it" click for the current gender and exits LearnTipActivity via onBackKey.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class TipGotItClickListener implements View.OnClickListener {

    public final LearnTipActivity activity;

    public TipGotItClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label is built from the male flag; for example, male false gives "click-female-can
        // i-got it".
        AppUtils.logEvent(activity, activity.TAG, new StringBuilder("click-").append(activity.male ? "male" : "female").append("-can i-got it").toString());
        activity.onBackKey();
    }
}
