/*
 * Click handler for the developer options screen that flips the static
 * AdKeyConfig.fullHomeAdEnabled flag on each click and then redraws ad4Switch to match the new
 * value.
 */
package app.ui.listeners;

import android.view.View;

import app.ads.config2.AdKeyConfig;
import app.ui2.ThemeManager;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

public class DeveloperToggleDListener implements View.OnClickListener{

    private final DeveloperOptionsActivity activity;

    public DeveloperToggleDListener(DeveloperOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        AdKeyConfig.fullHomeAdEnabled = ! AdKeyConfig .fullHomeAdEnabled;

        // The themed on drawable is looked up on every click, so it follows a theme change made
        // since the last click.
        activity.ad4Switch.setImageResource(
                AdKeyConfig.fullHomeAdEnabled ?
                        ThemeManager.getInstance(activity).getThemeDrawableId("ic_switch_on") :
                        R.drawable.ic_switch_off
        );
    }
}
