/*
 * Ad callbacks for HistoryActivity. Load, failure and click each log under a fixed category,
 * tagged with the activity's TAG. On load, the ad view also becomes the sole child of adLayout. A
 * HistoryScrollRunnable is then posted 100 ms later to move the list to a saved position.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.HistoryActivity;

public class HistoryAdListener implements AdListener {
    public final HistoryActivity activity;

    public HistoryAdListener(HistoryActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoad");
        activity.adLayout.setVisibility(View.VISIBLE);
        // Clearing first means repeated loads replace the previous ad rather than stacking views.
        activity.adLayout.removeAllViews();
        activity.adLayout.addView(view);

        // 在广告加载成功后，进行滑动
        new Handler().postDelayed(new HistoryScrollRunnable(this), 100);
    }


    @Override
    public void onAdLoadFailed(Context context, AdError errorCode) {
        // A failed load only logs, so adLayout keeps whatever visibility it had.
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdLoadFailed");
    }


    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(activity, "广告统计", activity.TAG + "-onAdClick");
    }
}
