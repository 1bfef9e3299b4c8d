package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.ui2.ViewAnimUtils;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

/**
 * Purple option in the new-user theme picker. The first tap previews purple; a second tap while
 * purple is selected saves the choice.
 */
public class NewUserPurpleThemeListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserPurpleThemeListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getSelectedStyle must not return null here, or equals throws a NullPointerException.
        if(NewUserActivity.getSelectedStyle(activity).equals("_purple")){
            AppUtils.logEvent(activity, NewUserActivity.getTagEleven(activity), "click-theme-purple-apply");
            NewUserActivity.saveSelection(activity);
        }
        else {
            // purple theme
            AppUtils.logEvent(activity, NewUserActivity.getTagTwelve(activity), "click-theme-purple");
            NewUserActivity.setSelectedStyle(activity, "_purple");
            // All four options are written, not just the old and new ones, so whichever was
            // selected before is dimmed back to 0.3.
            NewUserActivity.getPurpleBackground(activity).setAlpha(1.0f);
            NewUserActivity.getGreenBackground(activity).setAlpha(0.3f);
            NewUserActivity.getPinkBackground(activity).setAlpha(0.3f);
            NewUserActivity.getBlueBackground(activity).setAlpha(0.3f);
            NewUserActivity.getPurpleIcon(activity).setImageResource(R.drawable.vector_theme_select_star);
            // Resource id 0 clears the image, which removes the star from every option except
            // purple.
            NewUserActivity.getGreenIcon(activity).setImageResource(0);
            NewUserActivity.getPinkIcon(activity).setImageResource(0);
            NewUserActivity.getBlueIcon(activity).setImageResource(0);
            NewUserActivity.getPurpleText(activity).setTypeface(Typeface.DEFAULT_BOLD);
            NewUserActivity.getGreenText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getPinkText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getBlueText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getPurpleText(activity).setAlpha(1.0f);
            NewUserActivity.getGreenText(activity).setAlpha(0.3f);
            NewUserActivity.getPinkText(activity).setAlpha(0.3f);
            NewUserActivity.getBlueText(activity).setAlpha(0.3f);
            // Done fades in only on the first pick. Switching themes afterwards leaves it visible
            // and does not replay the animation.
            if(NewUserActivity.getDoneText(activity).getVisibility() != View.VISIBLE){
                ViewAnimUtils.fadeIn(NewUserActivity.getDoneText(activity));
            }
        }
    }
}
