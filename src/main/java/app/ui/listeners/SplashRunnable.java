package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;

/**
 * Deferred task that starts the splash screen's animations through the activity's static
 * startAnimations.
 */
public class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        SplashActivity.startAnimations(activity);
    }
}
