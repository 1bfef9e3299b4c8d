/*
 * Developer toggle for the static AdKeyConfig.sAdEnabled flag, with ad6Switch showing its current
 * state.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.config2.AdKeyConfig;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

/**
 * 开发者-开关切换
 */
public class DebugFlagSwitchListener implements View.OnClickListener {
    private final DeveloperOptionsActivity activity;

    public DebugFlagSwitchListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // XOR with true inverts the boolean. The field is static, so every reader of AdKeyConfig
        // in the process sees the change.
        AdKeyConfig.sAdEnabled ^= true;
        // The icon is picked from the inverted value: the themed on drawable or the plain off
        // drawable.
        activity.ad6Switch.setImageResource(AdKeyConfig.sAdEnabled ? ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
    }
}
