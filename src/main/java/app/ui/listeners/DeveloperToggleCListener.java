/*
 * Click handler for the developer options screen that flips the static AdKeyConfig.recordAdEnabled
 * flag on each click and then redraws ad3Switch to match the new value.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.config2.AdKeyConfig;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

public class DeveloperToggleCListener implements View.OnClickListener{

    private final DeveloperOptionsActivity activity;

    public DeveloperToggleCListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        AdKeyConfig.recordAdEnabled = !AdKeyConfig.recordAdEnabled;

        // The image is read from the flag after it has been flipped, so the switch always shows
        // the state that is now in effect.
        activity.ad3Switch.setImageResource(
                AdKeyConfig.recordAdEnabled ?
                        ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") :
                        R.drawable.ic_switch_off
        );
    }
}
