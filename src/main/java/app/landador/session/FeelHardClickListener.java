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
        // A gender value of 1 logs as "male"; any other value logs as "female".
        String gender = WorkoutCache.getInstance().getGender(ResultFragment.getDisplayActivity(screen)) == 1 ? "male" : "female";
        // The event name carries gender, level and day, so each combination is counted separately.
        AppUtils.logEvent(ResultFragment.getTargetActivity(screen), BasePrivateFragment.logTag, "click-" + gender + "-level-" + ResultFragment.getRootActivity(screen).workout.getLevel() + "-day-" + ResultFragment.getBoundActivity(screen).workout.getDay() + "-feel-hard");

        // All three icons and labels are set each time, so only "hard" stays highlighted and bold.
        ResultFragment.getFeel1Icon(screen).setImageResource(R.drawable.vector_feel_hard_on);
        ResultFragment.getFeel2Icon(screen).setImageResource(R.drawable.vector_feel_right);
        ResultFragment.getFeel3Icon(screen).setImageResource(R.drawable.vector_feel_easy);
        ResultFragment.getFeel1Text(screen).setTypeface(Typeface.DEFAULT_BOLD);
        ResultFragment.getFeel2Text(screen).setTypeface(Typeface.DEFAULT);
        ResultFragment.getFeel3Text(screen).setTypeface(Typeface.DEFAULT);
    }
}
