package app.learn.listeners;

import android.view.View;

import support.text.StringUtils;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipButtonCloseListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipButtonCloseListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    /**
     * Logs the click tagged male or female, then finishes the screen rather than taking the back
     * route.
     */
    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        AppUtils.logEvent(activity1, LearnTipActivity.getHint(activity1), StringUtils.newBuilder("click-").append(LearnTipActivity.isMale(activity) ? "male" : "female").append("-btn close").toString());
        activity.finish();
    }
}
