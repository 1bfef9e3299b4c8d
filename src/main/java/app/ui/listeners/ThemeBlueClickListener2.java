package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

/**
 * 启动APP主题选择-Blue
 */
public class ThemeBlueClickListener2 implements View.OnClickListener {

    private final NewUserActivity activity;

    public ThemeBlueClickListener2(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A second tap on the already selected blue theme saves it. The first tap only selects it.
        if (NewUserActivity.getSelectedStyle(activity).equals("_blue")) {
            AppUtils.logEvent(activity, NewUserActivity.getBlueApplyTag(activity), "click-theme-blue-apply");
            NewUserActivity.saveSelection(activity);
        } else {
            AppUtils.logEvent(activity, NewUserActivity.getBlueSelectTag(activity), "click-theme-blue");
            NewUserActivity.setSelectedStyle(activity, "_blue");

            // Blue is the only option at full opacity. The other three are dimmed to 0.3 so the
            // choice stands out.
            NewUserActivity.getPurpleBackground(activity).setAlpha(0.3f);
            NewUserActivity.getGreenBackground(activity).setAlpha(0.3f);
            NewUserActivity.getPinkBackground(activity).setAlpha(0.3f);
            NewUserActivity.getBlueBackground(activity).setAlpha(1.0f);

            // Resource id 0 clears the star from the other options.
            NewUserActivity.getPurpleIcon(activity).setImageResource(0);
            NewUserActivity.getGreenIcon(activity).setImageResource(0);
            NewUserActivity.getPinkIcon(activity).setImageResource(0);
            NewUserActivity.getBlueIcon(activity).setImageResource(R.drawable.vector_theme_select_star);

            NewUserActivity.getPurpleText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getGreenText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getPinkText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getBlueText(activity).setTypeface(Typeface.DEFAULT_BOLD);

            NewUserActivity.getPurpleText(activity).setAlpha(0.3f);
            NewUserActivity.getGreenText(activity).setAlpha(0.3f);
            NewUserActivity.getPinkText(activity).setAlpha(0.3f);
            NewUserActivity.getBlueText(activity).setAlpha(1.0f);

            // The done button fades in only if it is not visible yet. Later switches leave it as
            // it is.
            if (NewUserActivity.getDoneText(activity).getVisibility() != View.VISIBLE) {
                app.ui2.AppUtils.fadeIn(NewUserActivity.getDoneText(activity));
            }
        }
    }
}
