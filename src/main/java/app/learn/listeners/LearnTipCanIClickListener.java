package app.learn.listeners;

import android.view.View;

import support.text.StringUtils;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipCanIClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipCanIClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    /**
     * Slides the main panel out and the can-I panel in. The back button is shown once a sub-panel
     * replaces the main one.
     */
    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        AppUtils.logEvent(activity1, LearnTipActivity.getName(activity1), StringUtils.newBuilder("click-").append(LearnTipActivity.isMale(activity) ? "male" : "female").append("-can i").toString());
        app.ui2.AppUtils.slideOutLeft(activity1, LearnTipActivity.getMainLayout(activity));
        app.ui2.AppUtils.slideInRight(activity1, LearnTipActivity.getCanILayout(activity));
        LearnTipActivity.getBackButton(activity).setVisibility(View.VISIBLE);
    }
}
