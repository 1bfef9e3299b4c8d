/*
 * Handles clicks on the private overlay. While the activity's ready flag is set, clicks are
 * dropped; otherwise scheduleReady is called. If the guide has not been shown, the guide is marked
 * seen and saved, the views are redrawn and the click is forwarded to the delegate.
 */
package app.ui;

import android.view.View;

import app.util.AppUtils;

public class PrivateAreaClickListener implements View.OnClickListener {
    public final BasePrivateFragment fragment;
    public final View.OnClickListener delegate;

    public PrivateAreaClickListener(BasePrivateFragment fragment, View.OnClickListener delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.activity.ready) {
            return;
        }
        this.fragment.activity.scheduleReady();
        if (!this.fragment.activity.hasShownPrivateGuide) {
            AppUtils.logEvent(this.fragment.activity, BasePrivateFragment.logTag, "click-space_close_private_tip");
            this.fragment.activity.hasShownPrivateGuide = true;
            AppUtils.getPrefs(this.fragment.activity).edit().putBoolean("has_show_private_guide", true).apply();
            this.fragment.refreshPrivateState();
            // Once the guide has been shown, overlay clicks do nothing beyond scheduleReady.
            this.delegate.onClick(v);
        }
    }
}
