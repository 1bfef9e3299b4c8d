package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.ui2.ViewAnimUtils;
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

        if(NewUserActivity.getGender(activity) == 1){
            // next
            AppUtils.logEvent(activity, NewUserActivity.getTagEight(activity), "click-gender-male-next");
            NewUserActivity.switchLayers(activity);
        }
        else {

            // male
            AppUtils.logEvent(activity, NewUserActivity.getTagNine(activity), "click-gender-male");
            // In this flow 1 is male and 2 is female. 0 means nothing chosen yet, which the next
            // button ignores.
            NewUserActivity.setGender(activity, 1);
            NewUserActivity.getFemaleText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getFemaleIcon(activity).setVisibility(View.GONE);
            NewUserActivity.getFemaleLayout(activity).setAlpha(0.3f);
            NewUserActivity.getMaleText(activity).setTypeface(Typeface.DEFAULT_BOLD);
            NewUserActivity.getMaleIcon(activity).setVisibility(View.VISIBLE);
            NewUserActivity.getMaleLayout(activity).setAlpha(1.0f);
            // Next fades in only on the first choice. Later switches leave it visible and do not
            // replay the animation.
            if(NewUserActivity.getNextText(activity).getVisibility() != View.VISIBLE){
                ViewAnimUtils.fadeIn(NewUserActivity.getNextText(activity));
            }
        }
    }
}
