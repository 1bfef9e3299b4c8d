/*
 * Handles clicks on the private switch, dropping them while the activity's ready flag is set and
 * calling scheduleReady otherwise. The first click with private mode on and the guide unseen only
 * dismisses the guide and calls enabledListener. Any other click flips private mode, logs it and
 * saves it. Every accepted click ends with a redraw.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PrivateSwitchClickListener implements View.OnClickListener {
    public final BasePrivateFragment fragment;
    public final View.OnClickListener enabledListener;
    public final View.OnClickListener disabledListener;

    public PrivateSwitchClickListener(BasePrivateFragment fragment, View.OnClickListener enabledListener, View.OnClickListener disabledListener) {
        this.fragment = fragment;
        this.enabledListener = enabledListener;
        this.disabledListener = disabledListener;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.activity.ready) {
            return;
        }
        this.fragment.activity.scheduleReady();
        // This branch leaves private mode on and saves has_show_private_guide, so the next click
        // takes the toggle branch.
        if (this.fragment.activity.privateMode && !this.fragment.activity.hasShownPrivateGuide) {
            AppUtils.logEvent(this.fragment.activity, BasePrivateFragment.logTag, "click-switch_close_private_tip");
            this.fragment.activity.hasShownPrivateGuide = true;
            AppUtils.getPrefs(this.fragment.activity).edit().putBoolean("has_show_private_guide", true).apply();
            this.enabledListener.onClick(v);
        } else {
            // With the mode off and the guide unseen, disabledListener runs before the flip, so it
            // sees the old value.
            if (!this.fragment.activity.privateMode && !this.fragment.activity.hasShownPrivateGuide) {
                this.disabledListener.onClick(v);
            }
            // Flipping off to on keeps the guide unseen, so the redraw shows the tip and the next
            // click goes to the first branch.
            this.fragment.activity.privateMode = !this.fragment.activity.privateMode;
            AppUtils.logEvent(this.fragment.activity, BasePrivateFragment.logTag, "click-switch-" + this.fragment.activity.privateMode);
            boolean isPrivateMode = this.fragment.activity.privateMode;
            AppUtils.getPrefs(this.fragment.activity).edit().putBoolean("private_mode", isPrivateMode).apply();
        }
        this.fragment.refreshPrivateState();
    }
}
