package app.ui.listeners;

import android.content.Context;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;

public class RestDayAdListener implements c.i.b.b.b.a_2 {

    private final RestDayActivity activity;

    public RestDayAdListener(RestDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", RestDayActivity.getAdLoadTag(activity) + "-onAdLoad");
        RestDayActivity.getAdLayout(activity).setVisibility(View.VISIBLE);
        // Clears any earlier view so that repeated loads show only the newest one.
        RestDayActivity.getAdLayout(activity).removeAllViews();
        RestDayActivity.getAdLayout(activity).addView(view);
    }

    @Override
    public void a(Context context, c.i.b.b.b_2 adError) {
        // A failed load is only logged. The layout keeps its current visibility.
        AppUtils.logEvent(activity, "广告统计", RestDayActivity.getAdFailedTag(activity) + "-onAdLoadFailed");
    }

    @Override
    public void a(Context context) {
        AppUtils.logEvent(activity, "广告统计", RestDayActivity.getAdClickTag(activity) + "-onAdClick");
    }
}
