/*
 * Female option handler for NewUserActivity's gender step, using a two-tap pattern: the first tap
 * selects female and restyles both options, and a second tap while female is already selected
 * advances through switchLayers.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;

public class NewUserFemaleClickListener implements View.OnClickListener{

    private final NewUserActivity activity;

    public NewUserFemaleClickListener(NewUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Gender 2 marks female as already chosen (the male handler uses 1), so this tap acts as
        // confirmation.
        if(activity.gender == 2){
            // next
            AppUtils.logEvent(activity, activity.TAG, "click-gender-female-next");
            NewUserActivity.switchLayers(activity);
        }
        else {

            // female
            AppUtils.logEvent(activity, activity.TAG, "click-gender-female");
            // Both options are styled as a pair: female bold with its icon shown at full opacity,
            // male plain with its icon gone at 0.3 alpha.
            activity.gender = 2;
            activity.femaleText.setTypeface(Typeface.DEFAULT_BOLD);
            activity.femaleIcon.setVisibility(View.VISIBLE);
            activity.femaleLayout.setAlpha(1.0f);
            activity.maleText.setTypeface(Typeface.DEFAULT);
            activity.maleIcon.setVisibility(View.GONE);
            activity.maleLayout.setAlpha(0.3f);
            // The next button fades in only on the first selection; later switches leave it
            // visible without replaying the animation.
            if(activity.nextText.getVisibility() != View.VISIBLE){
                app.ui2.AppUtils.fadeIn(activity.nextText);
            }
        }

    }

}
