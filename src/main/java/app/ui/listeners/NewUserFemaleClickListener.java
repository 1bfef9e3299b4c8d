package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.ui2.ViewAnimUtils;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

/**
 * Female option on the new-user gender step. The first tap selects it; a tap when female is
 * already selected moves on.
 */
public class NewUserFemaleClickListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserFemaleClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if(NewUserActivity.getGender(activity) == 2){
            // next
            AppUtils.logEvent(activity, NewUserActivity.getTagSeven(activity), "click-gender-female-next");
            NewUserActivity.switchLayers(activity);
        }
        else {

            // female
            AppUtils.logEvent(activity, NewUserActivity.getTagThirteen(activity), "click-gender-female");
            // In this flow 2 is female and 1 is male. 0 means nothing chosen yet, which the next
            // button ignores.
            NewUserActivity.setGender(activity, 2);
            NewUserActivity.getFemaleText(activity).setTypeface(Typeface.DEFAULT_BOLD);
            NewUserActivity.getFemaleIcon(activity).setVisibility(View.VISIBLE);
            NewUserActivity.getFemaleLayout(activity).setAlpha(1.0f);
            NewUserActivity.getMaleText(activity).setTypeface(Typeface.DEFAULT);
            NewUserActivity.getMaleIcon(activity).setVisibility(View.GONE);
            NewUserActivity.getMaleLayout(activity).setAlpha(0.3f);
            // Next fades in only on the first choice. Later switches leave it visible and do not
            // replay the animation.
            if(NewUserActivity.getNextText(activity).getVisibility() != View.VISIBLE){
                ViewAnimUtils.fadeIn(NewUserActivity.getNextText(activity));
            }
        }

    }

}
