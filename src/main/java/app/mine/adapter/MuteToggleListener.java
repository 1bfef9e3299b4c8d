/*
 * Voice switch handler in the sound settings. It flips the stored speaker mute flag, logs the new
 * value and updates the switch icon in place without a rebind.
 */
package app.mine.adapter;

import android.view.View;
import android.widget.ImageView;

import app.tts.TtsManager2;
import app.tts.TtsPreferences;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class MuteToggleListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public final ImageView switchView;

    public MuteToggleListener(SettingAdapter settingAdapter, ImageView imageView) {
        this.adapter = settingAdapter;
        this.switchView = imageView;
    }


    @Override
    public void onClick(View view) {
        boolean muted = TtsManager2.ManagerHolder.instance.isSpeakerMuted(this.adapter.activity);
        // The event name carries the new mute state, for example click-mute-true when voice was on
        // before the tap.
        AppUtils.logEvent(this.adapter.activity, "SettingAdapter", new StringBuilder("click-mute-").append(!muted).toString());
        // The new value is written through TtsPreferences, while the current value was read
        // through TtsManager2.
        TtsPreferences.INSTANCE.setSpeakerMute(!muted);
        // The icon is chosen from the flag read before the toggle: muted shows the on switch.
        this.switchView.setImageResource(muted ? ThemeManager.getInstance(this.adapter.activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
    }
}
