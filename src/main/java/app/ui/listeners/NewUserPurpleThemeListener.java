/*
 * Purple theme card handler for NewUserActivity's theme step: the first tap makes purple the
 * selected style and restyles all four cards, and a second tap while purple is already selected
 * saves the choice through saveSelection.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

public class NewUserPurpleThemeListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserPurpleThemeListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The style is only saved when the same card is tapped twice in a row; tapping another
        // card in between resets the pattern.
        if(activity.selectedStyle.equals("_purple")){
            AppUtils.logEvent(activity, activity.TAG, "click-theme-purple-apply");
            NewUserActivity.saveSelection(activity);
        }
        else {
            // purple theme
            AppUtils.logEvent(activity, activity.TAG, "click-theme-purple");
            // Selection changes nothing but selectedStyle and the views; from green to purple,
            // green drops to 0.3 alpha and plain text while purple gets the star, bold text and
            // full opacity.
            activity.selectedStyle = "_purple";
            activity.purpleBackground.setAlpha(1.0f);
            activity.greenBackground.setAlpha(0.3f);
            activity.pinkBackground.setAlpha(0.3f);
            activity.blueBackground.setAlpha(0.3f);
            // Only the selected card carries the star; resource id 0 clears it on the other three.
            activity.purpleIcon.setImageResource(R.drawable.vector_theme_select_star);
            activity.greenIcon.setImageResource(0);
            activity.pinkIcon.setImageResource(0);
            activity.blueIcon.setImageResource(0);
            activity.purpleText.setTypeface(Typeface.DEFAULT_BOLD);
            activity.greenText.setTypeface(Typeface.DEFAULT);
            activity.pinkText.setTypeface(Typeface.DEFAULT);
            activity.blueText.setTypeface(Typeface.DEFAULT);
            activity.purpleText.setAlpha(1.0f);
            activity.greenText.setAlpha(0.3f);
            activity.pinkText.setAlpha(0.3f);
            activity.blueText.setAlpha(0.3f);
            // Done appears with a fade only on the first theme pick and then stays visible.
            if(activity.doneText.getVisibility() != View.VISIBLE){
                app.ui2.AppUtils.fadeIn(activity.doneText);
            }
        }
    }
}
