/*
 * Handles taps on the four bottom tabs of the main screen. A tap on the tab already showing does
 * nothing. Otherwise the tap logs which tab was chosen and asks the activity to select it.
 * Choosing the settings tab also refreshes that fragment's adapter when the fragment is ready.
 */
package app.ui.listeners;

import android.view.View;

import app.exercise.ui.SettingsFragment;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

/**
 * Tab indices 0 to 3 are landador, learn, mine and setting. Other values do nothing.
 */
public class TabClickListener implements View.OnClickListener {
    /**
     * Activity whose current tab is checked and whose selectTab and tabFragments are used.
     */
    public final TabActivity activity;
    /**
     * Fixed at construction, so each tab view carries its own listener instance.
     */
    public final int tabIndex;

    public TabClickListener(TabActivity activity, int tabIndex) {
        this.activity = activity;
        this.tabIndex = tabIndex;
    }


    @Override
    public void onClick(View v) {
        // Re-tapping the current tab returns before logging, so no event is recorded.
        if (TabActivity.getCurrentTab(activity) == tabIndex) {
            return;
        }
        // In each case the event is logged before selectTab runs.
        switch (tabIndex) {
            case 0:
                AppUtils.logEvent(activity, activity.TAG, "click-tab landador");
                activity.selectTab(0);
                return;
            case 1:
                AppUtils.logEvent(activity, activity.TAG, "click-tab learn");
                activity.selectTab(1);
                return;
            case 2:
                AppUtils.logEvent(activity, activity.TAG, "click-tab mine");
                activity.selectTab(2);
                return;
            case 3:
                AppUtils.logEvent(activity, activity.TAG, "click-tab setting");
                // Selection happens first, and the refresh below only follows it.
                activity.selectTab(3);
                // The settings adapter is refreshed only when the fragment passes isAdded() and is a
                // SettingsFragment.
                if (activity.tabFragments[3].isAdded() && (activity.tabFragments[3] instanceof SettingsFragment)) {
                    ((SettingsFragment) activity.tabFragments[3]).refreshAdapter();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
