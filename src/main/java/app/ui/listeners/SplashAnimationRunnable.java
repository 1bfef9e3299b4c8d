/*
 * Starts the splash screen's entrance animations: the line view slides back to translationY 0 over
 * 500 ms, and both titles fade to full opacity over 1500 ms. Each start returns at once, so all
 * three animations run together.
 */
package app.ui.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;

public class SplashAnimationRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashAnimationRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Made visible before its slide begins, so the movement can be seen.
        SplashActivity.getViewLine(activity).setVisibility(View.VISIBLE);
        SplashActivity.getViewLine(activity).animate().translationY(0.0f).setDuration(500).start();
        SplashActivity.getTitle1(activity).animate().alpha(1.0f).setDuration(1500).start();
        SplashActivity.getTitle2(activity).animate().alpha(1.0f).setDuration(1500).start();
    }
}
