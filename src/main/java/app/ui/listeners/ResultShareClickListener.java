package app.ui.listeners;

import android.view.View;

import app.ui2.ShareHelper;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

/**
 * Opens sharing with the landador string resource as text. The text is looked up at click time, so it
 * follows the current locale.
 */
public class ResultShareClickListener implements View.OnClickListener {
    public final ResultWorkoutActivity activity;

    public ResultShareClickListener(ResultWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareHelper.getInstance().share(activity, activity.getString(R.string.landador));
    }
}
