/*
 * Tap handler for the first of three "how did it feel" options on the result screen. It logs an
 * event describing gender, level, day and the "hard" choice. It then marks option 1 as chosen and
 * resets options 2 and 3 to their plain icons and regular text.
 */
package app.ui.listeners;

import android.graphics.Typeface;
import android.view.View;

import app.config.WorkoutCache;
import app.util.AppUtils;
import app.util.StringUtils;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ResultFeelClickListener implements View.OnClickListener {
    public final ResultWorkoutActivity activity;

    public ResultFeelClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Gender 1 maps to "male" and any other value to "female". For gender 1, level 2, day 5
        // the tag reads click-male-level-2-day-5-feel-hard.
        AppUtils.logEvent(activity, activity.TAG, StringUtils.newBuilder("click-").append(
                WorkoutCache.getInstance().getGender(activity) == 1 ? "male" : "female").append("-level-").append(
                activity.record.getLevel()).append("-day-").append(activity.record.getDay()).append("-feel-hard").toString());
        // Only option 1 gets its "on" drawable. Resetting 2 and 3 clears any earlier selection, so
        // one option stays highlighted.
        activity.feelIcon1.setImageResource(R.drawable.vector_feel_hard_on);
        activity.feelIcon2.setImageResource(R.drawable.vector_feel_right);
        activity.feelIcon3.setImageResource(R.drawable.vector_feel_easy);
        activity.feelText1.setTypeface(Typeface.DEFAULT_BOLD);
        activity.feelText2.setTypeface(Typeface.DEFAULT);
        activity.feelText3.setTypeface(Typeface.DEFAULT);
    }
}
