/*
 * Handles the outcome of MineFragment's ad request. Each callback logs an event tagged with the
 * fragment's subtitle, and a loaded ad view is handed to the current MineAdapter, which then
 * refreshes a single row.
 */
package app.exercise.ui;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;

import app.util.AppUtils;

public class MineAdListener implements AdListener {
    public final MineFragment mineFragment;
    public MineAdListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(MineFragment.getActivityForAdOpen(mineFragment), "广告统计", MineFragment.getTagForAdOpen(mineFragment) + "-onAdClick");
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(MineFragment.getActivityForAdClick(mineFragment), "广告统计", MineFragment.getTagForAdClick(mineFragment) + "-onAdLoad");
        // mineAdapter is null until setupList has run with a view; the loaded view is then
        // dropped, because nothing else stores it.
        if (MineFragment.getMineAdapter(mineFragment) != null) {
            MineFragment.getMineAdapter(mineFragment).adView = view;
            // refresh the last row of view type 5
            int pos = 0;
            // Keeps the last index whose type is 5. With setupList's order 0, 2, 5, 1, 3, 4 that
            // index is 2. If no 5 is found, or itemTypes is null, row 0 is refreshed.
            if (MineFragment.getMineAdapter(mineFragment).itemTypes != null) {
                for (int i = 0; i < MineFragment.getMineAdapter(mineFragment).itemTypes.size(); i++) {
                    if (MineFragment.getMineAdapter(mineFragment).itemTypes.get(i) == 5) {
                        pos = i;
                    }
                }
            }
            // notifyItemChanged rebinds only that row, not the whole list.
            MineFragment.getMineAdapter(mineFragment).notifyItemChanged(pos);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        AppUtils.logEvent(MineFragment.getActivityForAdFail(mineFragment), "广告统计", MineFragment.getTagForAdFail(mineFragment) + "-onAdLoadFailed");
    }
}
