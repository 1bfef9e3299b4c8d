/*
 * Closes LearnNoteActivity when its "got it" button is tapped, first logging a male or female
 * click when learnType is 17 or 27.
 */
package app.learn.listeners;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnNoteActivity;

public class NoteGotItClickListener implements View.OnClickListener {

    public final LearnNoteActivity activity;

    public NoteGotItClickListener(LearnNoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 17: male, 27: female
        if (activity.learnType == 17) {
            AppUtils.logEvent(activity, activity.TAG, "click-male-got it");
        } else if (activity.learnType == 27) {
            AppUtils.logEvent(activity, activity.TAG, "click-female-got it");
        }
        // This runs whatever the learnType, so an unmatched value exits without logging.
        activity.onBackKey();
    }
}
