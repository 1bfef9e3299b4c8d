/*
 * Receives the outcome of the ad request that LandadorFragment.loadAd builds. A loaded view is
 * stored on the fragment and, when a day list already exists, pushed into its adapter.
 */
package app.exercise.ui;

import android.content.Context;
import android.view.View;

import app.ads.base.AdError;
import app.ads.base.listener.AdListener;

import app.mine.adapter.WorkoutDayAdapter;
import app.util.AppUtils;

/**
 * Ad callbacks for LandadorFragment. Each one logs an event tagged with the fragment's subtitle,
 * under the same category string as the other ad events.
 */
public class LandadorAdListener implements AdListener {
    public final LandadorFragment fragment;

    public LandadorAdListener(LandadorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClick(Context context) {
        AppUtils.logEvent(LandadorFragment.getActivityForAdClick(fragment), "广告统计",LandadorFragment.getTagForAdClick(fragment) + "-onAdClick");
    }

    @Override
    public void onAdLoad(Context context, View view) {
        // The view is stored even when no dayAdapter exists yet, so the next showLevels call
        // passes it into the WorkoutDayAdapter it builds.
        LandadorFragment.setFunnyView(fragment, view);
        AppUtils.logEvent(LandadorFragment.getActivityForAdLoad(fragment), "广告统计", LandadorFragment.getTagForAdLoad(fragment) + "-onAdLoad");
        // dayAdapter stays null when showLevels returned early on an empty plan; in that case the
        // view is only stored.
        if (LandadorFragment.getDayAdapter(fragment) != null) {
            WorkoutDayAdapter dayAdapter = LandadorFragment.getDayAdapter(fragment);
            dayAdapter.adView = view;
            // notifyDataSetChanged rebinds every row with the new adView. scrollDaysOf then
            // scrolls back near the current day.
            dayAdapter.notifyDataSetChanged();
            LandadorFragment.scrollDaysOf(fragment);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        AppUtils.logEvent(LandadorFragment.getActivityForAdFail(fragment), "广告统计", LandadorFragment.getTagForAdFailed(fragment) + "-onAdLoadFailed");
    }
}
