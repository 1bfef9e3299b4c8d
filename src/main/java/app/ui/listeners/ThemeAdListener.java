package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import c.i.b.b.b.a_2;
import c.i.b.b.b_2;
import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

/**
 * Puts a loaded ad into the theme screen's ad container and logs ad events. The failure and click
 * callbacks only log; they never hide the container.
 */
public class ThemeAdListener implements a_2 {

    private final ThemeActivity activity;

    public ThemeAdListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a( Context caller, View view) {

        AppUtils.logEvent(activity, "广告统计", ThemeActivity.getTagForSelect(activity) + "-onAdLoad");

        // show the loaded ad view
        ThemeActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
        // Clearing before adding leaves exactly one ad view in the container, even if a load
        // arrives more than once.
        ThemeActivity.getAdLayout(activity).removeAllViews();
        ThemeActivity.getAdLayout(activity).addView(view);
    }

    @Override
    public void a(Context caller, b_2 error) {
        // Called when the ad fails to load.
        AppUtils.logEvent(activity, "广告统计", ThemeActivity.getTagForColor(activity) + "-onAdLoadFailed");
    }


    @Override
    public void a(Context caller) {

        // Called when the ad is clicked on.
        AppUtils.logEvent(activity, "广告统计", ThemeActivity.getTagForFont(activity) + "-onAdClick");
    }
}
