package app.exercise.ui;

import android.view.View;

import app.util.AppUtils;

/**
 * Click handler for the iv_funny view in LandadorFragment. It logs the click, then asks the hosting
 * activity to show its ad.
 */
public class FunnyClickListener implements View.OnClickListener {
    public final LandadorFragment fragment;

    public FunnyClickListener(LandadorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.logEvent(LandadorFragment.getActivityForClick(fragment), LandadorFragment.getTagForClick(fragment), "click-funny");
        LandadorFragment.getActivityForDialog(fragment).showFunnyAd();
    }
}
