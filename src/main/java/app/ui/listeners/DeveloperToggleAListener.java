/*
 * Click handler for the developer options screen that flips the static AdKeyConfig.homeAdEnabled
 * flag on each click and then redraws ad1Switch to match the new value.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.config2.AdKeyConfig;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

public class DeveloperToggleAListener implements View.OnClickListener{

    private final DeveloperOptionsActivity activity;

    public DeveloperToggleAListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        AdKeyConfig.homeAdEnabled = ! AdKeyConfig.homeAdEnabled;

        // The on image comes from ThemeManager so it follows the current theme, while the off
        // image is a fixed drawable.
        activity.ad1Switch.setImageResource(
                AdKeyConfig.homeAdEnabled ?
                        ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") :
                        R.drawable.ic_switch_off
        );
    }
}
