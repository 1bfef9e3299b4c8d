/*
 * Click handler on the workout result screen that logs a feel event tagged with gender, level and
 * day, then marks the third feel option as chosen. Its icon switches to the on drawable and its
 * label turns bold, while the first two options return to normal.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成时，质感评价-太容易
 */
public class FeelHardAltClickListener implements View.OnClickListener {

    private final ResultWorkoutActivity activity;

    public FeelHardAltClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Gender code 1 is logged as male and any other value as female. For gender 0, level 2 and
        // day 3 the event reads click-female-level-2-day-3-feel-hard.
        AppUtils.logEvent(activity, activity.TAG, "click-" + (WorkoutCache.getInstance().getGender(activity) == 1 ? "male" : "female") + "-level-" + activity.record.getLevel() + "-day-" + activity.record.getDay() + "-feel-hard");
        activity.feelIcon1.setImageResource(R.drawable.vector_feel_hard);
        activity.feelIcon2.setImageResource(R.drawable.vector_feel_right);
        activity.feelIcon3.setImageResource(R.drawable.vector_feel_easy_on);
        activity.feelText1.setTypeface(Typeface.DEFAULT);
        activity.feelText2.setTypeface(Typeface.DEFAULT);
        activity.feelText3.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
