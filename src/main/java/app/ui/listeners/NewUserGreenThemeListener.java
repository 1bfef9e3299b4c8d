/*
 * Green theme card handler for NewUserActivity's theme step, with the same two-tap pattern as the
 * gender options: the first tap makes green the selected style and restyles all four cards, and a
 * second tap on the already selected card saves the choice through saveSelection.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

public class NewUserGreenThemeListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserGreenThemeListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // equals is called on selectedStyle, so it must be non-null before any theme card is
        // clicked.
        if(activity.selectedStyle.equals("_green")){
            AppUtils.logEvent(activity, activity.TAG, "click-theme-green-apply");
            NewUserActivity.saveSelection(activity);
        }
        else {
            // green theme
            AppUtils.logEvent(activity, activity.TAG, "click-theme-green");
            // All four cards are reset on each selection, not only the previous one, so the result
            // is the same whichever card was selected before; going from pink to green, pink drops
            // to 0.3 alpha and loses its star and bold text.
            activity.selectedStyle = "_green";
            activity.purpleBackground.setAlpha(0.3f);
            activity.greenBackground.setAlpha(1.0f);
            activity.pinkBackground.setAlpha(0.3f);
            activity.blueBackground.setAlpha(0.3f);
            // Resource id 0 clears the image, removing the star from the cards that are not
            // selected.
            activity.purpleIcon.setImageResource(0);
            activity.greenIcon.setImageResource(R.drawable.vector_theme_select_star);
            activity.pinkIcon.setImageResource(0);
            activity.blueIcon.setImageResource(0);
            activity.purpleText.setTypeface(Typeface.DEFAULT);
            activity.greenText.setTypeface(Typeface.DEFAULT_BOLD);
            activity.pinkText.setTypeface(Typeface.DEFAULT);
            activity.blueText.setTypeface(Typeface.DEFAULT);
            activity.purpleText.setAlpha(0.3f);
            activity.greenText.setAlpha(1.0f);
            activity.pinkText.setAlpha(0.3f);
            activity.blueText.setAlpha(0.3f);
            // The done button fades in only on the first theme pick; later picks find it already
            // visible.
            if(activity.doneText.getVisibility() != View.VISIBLE){
                app.ui2.AppUtils.fadeIn(activity.doneText);
            }
        }
    }
}
