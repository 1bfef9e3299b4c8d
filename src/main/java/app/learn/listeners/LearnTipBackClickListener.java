/*
 * Back-button handler for the tip screen that forwards each click to the activity's onBackKey, the
 * same call the got-it button ends on.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipBackClickListener implements View.OnClickListener {
    public final LearnTipActivity activity;

    public LearnTipBackClickListener(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
