package app.learn.listeners;

import android.view.View;

import app.analytics.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class TipGotItClickListener implements View.OnClickListener {

    public final LearnTipActivity activity;

    public TipGotItClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label is built at click time. For example, male gives "click-male-can i-got it", and
        // anything not male maps to female.
        AppUtils.logEvent(activity, LearnTipActivity.getMessage(activity), new StringBuilder("click-").append(LearnTipActivity.isMale(activity) ? "male" : "female").append("-can i-got it").toString());
        activity.onBackKey();
    }
}
