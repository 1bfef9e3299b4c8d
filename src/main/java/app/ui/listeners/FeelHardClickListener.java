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
        // Gender 1 logs as male and any other value as female, for example
        // click-male-level-2-day-1-feel-hard.
        AppUtils.logEvent(activity, ResultWorkoutActivity.getFeelRightTag(activity), "click-" + (WorkoutCache.getInstance().getGender(activity) == 1 ? "male" : "female") + "-level-" + ResultWorkoutActivity.getRecord(activity).getLevel() + "-day-" + ResultWorkoutActivity.getRecord(activity).getDay() + "-feel-hard");
        // Only the middle icon uses its on variant and only the middle text is bold, marking that
        // option as chosen.
        ResultWorkoutActivity.getFeelIcon1(activity).setImageResource(R.drawable.vector_feel_hard);
        ResultWorkoutActivity.getFeelIcon2(activity).setImageResource(R.drawable.vector_feel_right_on);
        ResultWorkoutActivity.getFeelIcon3(activity).setImageResource(R.drawable.vector_feel_easy);
        ResultWorkoutActivity.getFeelText1(activity).setTypeface(Typeface.DEFAULT);
        ResultWorkoutActivity.getFeelText2(activity).setTypeface(Typeface.DEFAULT_BOLD);
        ResultWorkoutActivity.getFeelText3(activity).setTypeface(Typeface.DEFAULT);
    }
}
