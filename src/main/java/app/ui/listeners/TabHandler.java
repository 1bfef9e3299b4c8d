/*
 * Handles deferred messages for the main tab screen. Message 0 handles the first run and the rate
 * prompt, then always asks for ad consent. Message 2 clears the exit-pending flag.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;

import app.ads.ConsentChecker;
import app.ads.config.AdConfig;
import app.dialogs.RateDialogHelper;
import app.util.AppUtils;
import app.util.StringUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

/**
 * Message 0 runs the post-start prompts and then the ad consent check. Message 2 clears the
 * exit-pending flag, and other messages are ignored.
 */
public class TabHandler extends Handler {
    public final TabActivity activity;

    public TabHandler(TabActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The first time through, have_show_learn is false. The code then marks the
                // activity ready, calls scheduleReady, sets the flag and opens LearnTipActivity.
                // From then on this branch is skipped, so the tip screen opens once.
                if (!AppUtils.getPrefs(activity).getBoolean("have_show_learn", false)) {
                    activity.ready = true;
                    activity.scheduleReady();
                    // The flag is written before the tip screen starts, so a quick second message
                    // 0 already takes the other branch.
                    AppUtils.getPrefs(activity).edit().putBoolean("have_show_learn", true).apply();
                    LearnTipActivity.start(activity);
                } else {
                    // Builds a label in the form " " A "  -  " B "  -  " C " " from the tab,
                    // settings and privacy-policy strings, and passes it to the consent check.
                    String label = StringUtils.newBuilder(" \" ").append(activity.getString(R.string.tab_mine)).append(" \"  -  \" ").append(activity.getString(R.string.main_setting)).append(" \"  -  \" ").append(activity.getString(R.string.ad_privacy_policy)).append(" \" ").toString();
                    if (!ConsentChecker.isBlocked(activity, label, false)) {
                        boolean isShowRate = false;
                        // Counting happens only when the rate prompt is not shown on the result
                        // page and the rate guide is enabled.
                        if (!AdConfig.isShowRateInResultPage(activity) && AdConfig.isShowRateGuide(activity)) {
                            int rateCount = app.ui2.AppUtils.getRateCount(activity);
                            // The count stops at 10. Going from 4 to 5 or from 9 to 10 sets
                            // isShowRate. Once it reaches 10 it no longer changes, so the prompt
                            // appears at most twice.
                            if (rateCount < 10) {
                                rateCount++;
                                app.ui2.AppUtils.setRateCount(activity, rateCount);
                                if (rateCount == 5 || rateCount == 10) {
                                    isShowRate = true;
                                }
                            }
                        }
                        if (isShowRate) {
                            AppUtils.logEvent(activity, activity.TAG, "show-rate");
                            RateDialogHelper.showRateDialog(activity);
                        }
                    }
                }
                // The consent check runs on both branches, even when consent blocks the rate prompt.
                TabActivity.requestConsent(activity);
                return;
            case 2:
                // Clears the exit-pending flag with no other effect.
                TabActivity.setExitPending(activity, false);
                return;
            default:
                return;
        }
    }
}
