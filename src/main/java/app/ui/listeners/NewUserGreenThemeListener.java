package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.ui2.ViewAnimUtils;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

/**
 * Green option in the new-user theme picker. The first tap previews green; a second tap while
 * green is selected saves the choice.
 */
public class NewUserGreenThemeListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserGreenThemeListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getSelectedStyle must not return null here, or equals throws a NullPointerException.
        if(NewUserActivity.getSelectedStyle(activity).equals("_green")){
            AppUtils.logEvent(activity, NewUserActivity.getTagFourteen(activity), "click-theme-green-apply");
            NewUserActivity.saveSelection(activity);
        }
        else {
            // green theme
            AppUtils.logEvent(activity, NewUserActivity.getTagOne(activity), "click-theme-green");
            NewUserActivity.setSelectedStyle(activity, "_green");
            // All four options are written, not just the old and new ones, so whichever was
            // selected before is dimmed back to 0.3.
            NewUserActivity.getPurpleBackground(activity).setAlpha(0.3f);
            NewUserActivity.getGreenBackground(activity).setAlpha(1.0f);
            NewUserActivity.getPinkBackground(activity).setAlpha(0.3f);
            NewUserActivity.getBlueBackground(activity).setAlpha(0.3f);
            // Resource id 0 clears the image, which removes the star from every option except
            // green.
            NewUserActivity.getPurpleIcon(activity).setImageResource(0);
            NewUserActivity.getGreenIcon(activity).setImageResource(R.drawable.vector_theme_select_star);
            NewUserActivity.getPinkIcon(activity).setImageResource(0);
            NewUserActivity.getBlueIcon(activity).setImageResource(0);
            NewUserActivity.getPurpleText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getGreenText(activity).setTypeface(Typeface.DEFAULT_BOLD);
            NewUserActivity.getPinkText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getBlueText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getPurpleText(activity).setAlpha(0.3f);
            NewUserActivity.getGreenText(activity).setAlpha(1.0f);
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
