/*
 * Records that the user rated the finished workout as hard and shows hard as the selected one of
 * three feel options.
 */
package app.landador.session;

import android.graphics.Typeface;
import android.view.View;

import app.config.WorkoutCache;
import app.ui.BasePrivateFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class FeelHardClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public FeelHardClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A gender value of 1 is logged as male and every other value as female.
        String gender = WorkoutCache.getInstance().getGender(screen.activity) == 1 ? "male" : "female";
        // Example: a female user on level 1, day 3 logs click-female-level-1-day-3-feel-hard.
        AppUtils.logEvent(screen.activity, BasePrivateFragment.logTag, "click-" + gender + "-level-" + screen.activity.workout.getLevel() + "-day-" + screen.activity.workout.getDay() + "-feel-hard");

        // Every icon and label is reset here, with only the hard option drawn in its on state and
        // bold, so the three options stay mutually exclusive.
        screen.feel1Icon.setImageResource(R.drawable.vector_feel_hard_on);
        screen.feel2Icon.setImageResource(R.drawable.vector_feel_right);
        screen.feel3Icon.setImageResource(R.drawable.vector_feel_easy);
        screen.feel1Text.setTypeface(Typeface.DEFAULT_BOLD);
        screen.feel2Text.setTypeface(Typeface.DEFAULT);
        screen.feel3Text.setTypeface(Typeface.DEFAULT);
    }
}
