/*
 * Runnable that scrolls the activity's section2 ScrollView to its top using fullScroll with
 * FOCUS_UP, which can also move focus to the topmost focusable view.
 */
package app.learn.listeners;

import android.widget.ScrollView;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.LearnTipActivity;

public class TipScrollToTopRunnable implements Runnable {

    public final LearnTipActivity activity;

    public TipScrollToTopRunnable(LearnTipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.section2.fullScroll(ScrollView.FOCUS_UP);
    }
}
