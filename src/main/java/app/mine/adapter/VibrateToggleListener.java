/*
 * Vibration switch handler: flips the speaker_vibrate preference, logs the new value and updates
 * the switch icon in place without a rebind.
 */
package app.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class VibrateToggleListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final ImageView switchView;

    public VibrateToggleListener(SettingAdapter settingAdapter, ImageView imageView) {
        this.adapter = settingAdapter;
        this.switchView = imageView;
    }


    @Override
    public void onClick(View view) {
        boolean onOff = AppUtils.isSpeakerVibrateOn(adapter.activity);
        // The event name carries the new state, for example click-vibrate-false when vibration was
        // on before the tap.
        AppUtils.logEvent(this.adapter.activity, "SettingAdapter", new StringBuilder("click-vibrate-").append(!onOff).toString());
        // apply() saves asynchronously. The icon below is chosen from onOff, the value before the
        // flip, so a switch that was on now shows off.
        AppUtils.getPrefs(this.adapter.activity).edit().putBoolean("speaker_vibrate", !onOff).apply();
        this.switchView.setImageResource(onOff ? R.drawable.ic_switch_off : ThemeManager.getInstance(this.adapter.activity).getThemeDrawableId("ic_switch_on"));
    }
}
