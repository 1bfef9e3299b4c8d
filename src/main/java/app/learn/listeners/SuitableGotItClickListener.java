/*
 * Logs a click and exits LearnSuitableActivity through onBackKey on every tap. It reads no
 * learnType and always logs the female event label.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnSuitableActivity;

public class SuitableGotItClickListener implements View.OnClickListener {

    public final LearnSuitableActivity activity;

    public SuitableGotItClickListener(LearnSuitableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(activity, activity.TAG, "click-female-got it");
        activity.onBackKey();
    }
}
