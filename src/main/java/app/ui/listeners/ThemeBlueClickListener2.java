/*
 * Blue theme option on the new-user screen, using two taps. The first tap selects blue and
 * restyles all four options; a tap while blue is already selected saves the choice through
 * saveSelection. The choice is held in activity.selectedStyle, which must be non-null when a tap
 * arrives.
 */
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
        // A second tap on the already selected blue option applies it instead of restyling.
        if (activity.selectedStyle.equals("_blue")) {
            AppUtils.logEvent(activity, activity.TAG, "click-theme-blue-apply");
            NewUserActivity.saveSelection(activity);
        } else {
            AppUtils.logEvent(activity, activity.TAG, "click-theme-blue");
            activity.selectedStyle = "_blue";

            // The unselected options drop to 30 percent opacity and the chosen one goes back to
            // full.
            activity.purpleBackground.setAlpha(0.3f);
            activity.greenBackground.setAlpha(0.3f);
            activity.pinkBackground.setAlpha(0.3f);
            activity.blueBackground.setAlpha(1.0f);

            // Resource id 0 removes the star from the other three icons.
            activity.purpleIcon.setImageResource(0);
            activity.greenIcon.setImageResource(0);
            activity.pinkIcon.setImageResource(0);
            activity.blueIcon.setImageResource(R.drawable.vector_theme_select_star);

            activity.purpleText.setTypeface(Typeface.DEFAULT);
            activity.greenText.setTypeface(Typeface.DEFAULT);
            activity.pinkText.setTypeface(Typeface.DEFAULT);
            activity.blueText.setTypeface(Typeface.DEFAULT_BOLD);

            activity.purpleText.setAlpha(0.3f);
            activity.greenText.setAlpha(0.3f);
            activity.pinkText.setAlpha(0.3f);
            activity.blueText.setAlpha(1.0f);

            // The done text fades in only on the first selection; once it is visible, later
            // switches leave it alone.
            if (activity.doneText.getVisibility() != View.VISIBLE) {
                app.ui2.AppUtils.fadeIn(activity.doneText);
            }
        }
    }
}
