package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;

/**
 * Listens for the end of the splash background's scale animation. It then sends message 1 to the
 * activity's handler, the value SplashHandler acts on to leave the splash screen.
 */
public class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final SplashScaleRunnable parent;

    public SplashAnimatorListener(SplashScaleRunnable parent) {
        this.parent = parent;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        SplashActivity.getHandler(parent.activity).sendEmptyMessage(1);
    }
}
