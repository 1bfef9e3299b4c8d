/*
 * Click handler for LearnFindActivity that does no logging and goes straight to the activity's
 * onBackKey, the same exit path FindNextClickListener takes.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnFindActivity;

public class FindClickListener implements View.OnClickListener {

    public final LearnFindActivity activity;

    public FindClickListener(LearnFindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
