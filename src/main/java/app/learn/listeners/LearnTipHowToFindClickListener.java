package app.learn.listeners;

import android.view.View;

import support.text.StringUtils;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipHowToFindClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipHowToFindClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    /**
     * Second level: slides out the how-to panel, not the main one, and brings in the how-to-find
     * panel. The back button stays visible.
     */
    @Override
    public void onClick(View v) {
        LearnTipActivity activity1 = activity;
        AppUtils.logEvent(activity1, LearnTipActivity.getHeaderText(activity1), StringUtils.newBuilder("click-").append(LearnTipActivity.isMale(activity) ? "male" : "female").append("-how to find").toString());
        app.ui2.AppUtils.slideOutLeft(activity1, LearnTipActivity.getHowToLayout(activity));
        app.ui2.AppUtils.slideInRight(activity1, LearnTipActivity.getHowToFindLayout(activity));
        LearnTipActivity.getBackButton(activity).setVisibility(View.VISIBLE);
    }
}
