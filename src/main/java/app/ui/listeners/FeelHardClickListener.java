/*
 * Click handler on the result screen that logs a feel event and marks the middle option as chosen.
 * feelIcon2 gets the on drawable and feelText2 turns bold, while icons 1 and 3 and their labels
 * return to normal.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.config.WorkoutCache;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * 运动完成时，质感评价-适中
 */
public class FeelHardClickListener implements View.OnClickListener {

    private final ResultWorkoutActivity activity;

    public FeelHardClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event text is built from the record's level and day and the cached gender, with 1
        // mapped to male and any other value to female.
        AppUtils.logEvent(activity, activity.TAG, "click-" + (WorkoutCache.getInstance().getGender(activity) == 1 ? "male" : "female") + "-level-" + activity.record.getLevel() + "-day-" + activity.record.getDay() + "-feel-hard");
        activity.feelIcon1.setImageResource(R.drawable.vector_feel_hard);
        activity.feelIcon2.setImageResource(R.drawable.vector_feel_right_on);
        activity.feelIcon3.setImageResource(R.drawable.vector_feel_easy);
        activity.feelText1.setTypeface(Typeface.DEFAULT);
        activity.feelText2.setTypeface(Typeface.DEFAULT_BOLD);
        activity.feelText3.setTypeface(Typeface.DEFAULT);
    }
}
