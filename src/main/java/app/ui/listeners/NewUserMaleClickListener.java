package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

/**
 * Male option on the new-user gender step. The first tap selects it; a tap when male is already
 * selected moves on.
 */
public class NewUserMaleClickListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserMaleClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if(activity.gender == 1){
            // next
            AppUtils.logEvent(activity, activity.TAG, "click-gender-male-next");
            NewUserActivity.switchLayers(activity);
        }
        else {

            // male
            AppUtils.logEvent(activity, activity.TAG, "click-gender-male");
            // In this flow 1 is male and 2 is female. 0 means nothing chosen yet, which the next
            // button ignores.
            activity.gender = 1;
            activity.femaleText.setTypeface(Typeface.DEFAULT);
            activity.femaleIcon.setVisibility(View.GONE);
            activity.femaleLayout.setAlpha(0.3f);
            activity.maleText.setTypeface(Typeface.DEFAULT_BOLD);
            activity.maleIcon.setVisibility(View.VISIBLE);
            activity.maleLayout.setAlpha(1.0f);
            // Next fades in only on the first choice. Later switches leave it visible and do not
            // replay the animation.
            if(activity.nextText.getVisibility() != View.VISIBLE){
                app.ui2.AppUtils.fadeIn(activity.nextText);
            }
        }
    }
}
