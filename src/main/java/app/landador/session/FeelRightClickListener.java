package app.landador.session;

import android.graphics.Typeface;
import android.view.View;

import app.config.WorkoutCache;
import app.ui.BasePrivateFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class FeelRightClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public FeelRightClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A gender value of 1 logs as "male"; any other value logs as "female".
        String gender = WorkoutCache.getInstance().getGender(ResultFragment.getLiveActivity(screen)) == 1 ? "male" : "female";
        // The event name carries gender, level and day, so each combination is counted separately.
        AppUtils.logEvent(ResultFragment.getCurrentActivity(screen), BasePrivateFragment.logTag, "click-" + gender + "-level-" + ResultFragment.getParentActivity(screen).workout.getLevel() + "-day-" + ResultFragment.getStateActivity(screen).workout.getDay() + "-feel-right");

        // All three icons and labels are set each time, so only "right" stays highlighted and
        // bold.
        ResultFragment.getFeel1Icon(screen).setImageResource(R.drawable.vector_feel_hard);
        ResultFragment.getFeel2Icon(screen).setImageResource(R.drawable.vector_feel_right_on);
        ResultFragment.getFeel3Icon(screen).setImageResource(R.drawable.vector_feel_easy);
        ResultFragment.getFeel1Text(screen).setTypeface(Typeface.DEFAULT);
        ResultFragment.getFeel2Text(screen).setTypeface(Typeface.DEFAULT_BOLD);
        ResultFragment.getFeel3Text(screen).setTypeface(Typeface.DEFAULT);
    }
}
