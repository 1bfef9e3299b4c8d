/*
 * Pink theme card handler for NewUserActivity's theme step: the first tap makes pink the selected
 * style and restyles all four cards, and a second tap while pink is already selected saves the
 * choice through saveSelection.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

public class NewUserPinkThemeListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserPinkThemeListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The suffix string in selectedStyle decides the branch, so it must be non-null before
        // this runs, and it must match exactly for the save path.
        if(activity.selectedStyle.equals("_pink")){
            AppUtils.logEvent(activity, activity.TAG, "click-theme-pink-apply");
            NewUserActivity.saveSelection(activity);
        }
        else {
            // pink theme
            AppUtils.logEvent(activity, activity.TAG, "click-theme-pink");
            // Every card is set explicitly on each selection, so from purple to pink, purple loses
            // its star, bold text and full opacity while pink gains them and green and blue stay
            // at 0.3.
            activity.selectedStyle = "_pink";
            activity.purpleBackground.setAlpha(0.3f);
            activity.greenBackground.setAlpha(0.3f);
            activity.pinkBackground.setAlpha(1.0f);
            activity.blueBackground.setAlpha(0.3f);
            // Setting resource id 0 clears the star image on the three cards that are not
            // selected.
            activity.purpleIcon.setImageResource(0);
            activity.greenIcon.setImageResource(0);
            activity.pinkIcon.setImageResource(R.drawable.vector_theme_select_star);
            activity.blueIcon.setImageResource(0);
            activity.purpleText.setTypeface(Typeface.DEFAULT);
            activity.greenText.setTypeface(Typeface.DEFAULT);
            activity.pinkText.setTypeface(Typeface.DEFAULT_BOLD);
            activity.blueText.setTypeface(Typeface.DEFAULT);
            activity.purpleText.setAlpha(0.3f);
            activity.greenText.setAlpha(0.3f);
            activity.pinkText.setAlpha(1.0f);
            activity.blueText.setAlpha(0.3f);
            // Fading in only when done is hidden stops the animation from replaying on each later
            // pick.
            if(activity.doneText.getVisibility() != View.VISIBLE){
                app.ui2.AppUtils.fadeIn(activity.doneText);
            }
        }
    }
}
