/*
 * Runnable that scrolls section6 back to its top with fullScroll(FOCUS_UP); as a Runnable it can
 * be posted to run after layout.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class LearnTipScrollRunnable implements Runnable {
    public final LearnTipActivity activity;

    public LearnTipScrollRunnable(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.section6.fullScroll(View.FOCUS_UP);
    }
}
