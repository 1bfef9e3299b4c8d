package app.landador.session;

import android.graphics.Typeface;
import android.view.View;

import app.config.WorkoutCache;
import app.ui.BasePrivateFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class FeelEasyClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public FeelEasyClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // A gender value of 1 logs as "male"; any other value logs as "female".
        String gender = WorkoutCache.getInstance().getGender(ResultFragment.getViewActivity(screen)) == 1 ? "male" : "female";
        // The event name carries gender, level and day, so each combination is counted separately.
        AppUtils.logEvent(ResultFragment.getLandadorActivity(screen), BasePrivateFragment.logTag, "click-" + gender + "-level-" + ResultFragment.getNavActivity(screen).workout.getLevel() + "-day-" + ResultFragment.getSafeActivity(screen).workout.getDay() + "-feel-easy");

        // All three icons and labels are set each time, so only "easy" stays highlighted and bold.
        ResultFragment.getFeel1Icon(screen).setImageResource(R.drawable.vector_feel_hard);
        ResultFragment.getFeel2Icon(screen).setImageResource(R.drawable.vector_feel_right);
        ResultFragment.getFeel3Icon(screen).setImageResource(R.drawable.vector_feel_easy_on);
        ResultFragment.getFeel1Text(screen).setTypeface(Typeface.DEFAULT);
        ResultFragment.getFeel2Text(screen).setTypeface(Typeface.DEFAULT);
        ResultFragment.getFeel3Text(screen).setTypeface(Typeface.DEFAULT_BOLD);
    }
}
