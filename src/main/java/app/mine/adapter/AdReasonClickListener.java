/*
 * Click handler that logs a "click-ad-resean" event under the "SettingAdapter" tag, then builds an
 * AdReseanDialog on the settings adapter's activity and shows it.
 */
package app.mine.adapter;

import android.view.View;

import app.dialogs.AdReseanDialog;
import app.util.AppUtils;

public class AdReasonClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public AdReasonClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(adapter.activity, "SettingAdapter", "click-ad-resean");
        AdReseanDialog dialog = new AdReseanDialog(adapter.activity);
        dialog.show();
    }
}
