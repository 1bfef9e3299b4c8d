package app.ui.listeners;

import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;

/**
 * Scales the splash background to 1.05, 5% larger on each axis, over 1800 ms. A
 * SplashAnimatorListener is attached to fire when the scale finishes.
 */
public class SplashScaleRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashScaleRunnable(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        SplashActivity.getBackground(activity).animate().scaleX(1.05f).scaleY(1.05f).setDuration(1800).setListener(new SplashAnimatorListener(this)).start();
    }
}
