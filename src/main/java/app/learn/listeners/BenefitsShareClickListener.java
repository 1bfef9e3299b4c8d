/*
 * Starts sharing from the learn benefits screen. On a tap, the activity's learnType picks which
 * click event is logged, and ShareHelper's shared instance is given the activity plus a resolved
 * string resource.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import app.ui2.ShareHelper;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnBenefitsActivity;

/**
 * Both variants share the same R.string.landador text. They differ only in the logged tag and label.
 */
public class BenefitsShareClickListener implements View.OnClickListener {

    public final LearnBenefitsActivity activity;

    public BenefitsShareClickListener(LearnBenefitsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 32: male share, 42: female share
        if (activity.learnType == 32) {
            AppUtils.logEvent(activity, activity.TAG, "click-male-share");
            // The text is resolved at tap time through getString, so it follows the activity's
            // current resource configuration.
            ShareHelper.getInstance().share(activity, activity.getString(R.string.landador));
        } else if (activity.learnType == 42) {
            AppUtils.logEvent(activity, activity.TAG, "click-female-share");
            ShareHelper.getInstance().share(activity, activity.getString(R.string.landador));
        }
    }
}
