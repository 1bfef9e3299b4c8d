/*
 * Handles the settings screen's ad request. Each callback logs an analytics event tagged with the
 * fragment's subtitle. A successful load also hands the ad view to the fragment's current adapter
 * and redraws the ad row. The fragment creates this listener in its ad-loading step and reads its
 * adapter through static accessors.
 */
package app.exercise.ui;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;
import app.mine.adapter.SettingAdapter;
import app.reminder.model.ReminderSlot;
import app.util.AppUtils;

import java.util.ArrayList;

public class AdLoadListener implements AdListener {
    public final SettingsFragment fragment;

    public AdLoadListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        AppUtils.logEvent(SettingsFragment.getDefaultActivity(fragment), "广告统计", SettingsFragment.getAdLoadTag(fragment) + "-onAdLoad");
        // With no adapter yet, the loaded view is not kept anywhere and no row is redrawn.
        if (SettingsFragment.getAdapter(fragment) != null) {
            SettingAdapter adapter = SettingsFragment.getAdapter(fragment);
            adapter.adView = view;
            ArrayList<ReminderSlot> items = adapter.reminders;
            // the ad row is the last item of type 6
            int adPosition = 0;
            // Worked case with ads enabled: the rows by position are 0,1,6,2,3,4,5, so index 2 is
            // notified. If the list is null or holds no 6, index 0 is redrawn instead.
            if (items != null) {
                for (int i = 0; i < adapter.reminders.size(); i++) {
                    if (adapter.reminders.get(i).position == 6) {
                        adPosition = i;
                    }
                }
            }
            adapter.notifyItemChanged(adPosition);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        AppUtils.logEvent(SettingsFragment.getAdFailedActivity(fragment), "广告统计", SettingsFragment.getAdFailedTag(fragment) + "-onAdLoadFailed");
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(SettingsFragment.getAdClickActivity(fragment), "广告统计", SettingsFragment.getAdClickTag(fragment) + "-onAdClick");
    }
}
