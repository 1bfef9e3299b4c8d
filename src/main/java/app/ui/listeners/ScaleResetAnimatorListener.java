/*
 * Puts an image view back to scale 1 on both axes when its animation is cancelled. The activity
 * argument is accepted but not stored. Ending normally is not handled, so the scale stays wherever
 * the animation left it.
 */
package app.ui.listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ScaleResetAnimatorListener extends AnimatorListenerAdapter {
    public final ImageView view;

    public ScaleResetAnimatorListener(ResultWorkoutActivity activity, ImageView view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setScaleX(1f);
        view.setScaleY(1f);
    }
}
