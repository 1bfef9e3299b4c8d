/*
 * Deferred task that calls the theme activity's initAd when the Runnable executes.
 */
package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.ThemeActivity;

public class ThemeRunnable implements Runnable {
    public final ThemeActivity activity;

    public ThemeRunnable(ThemeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        activity.initAd();
    }
}
