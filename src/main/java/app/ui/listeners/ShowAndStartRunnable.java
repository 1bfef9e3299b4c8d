/*
 * Runnable that makes an image view visible and then starts its animator set, so a delayed post
 * can reveal and animate the view in one step.
 */
package app.ui.listeners;

import android.animation.AnimatorSet;
import android.view.View;
import android.widget.ImageView;

import landador.kegelexercises.pelvicfloor.pfm.activity.ResultWorkoutActivity;

public class ShowAndStartRunnable implements Runnable {
    public final ImageView view;
    public final AnimatorSet animatorSet;

    public ShowAndStartRunnable(ResultWorkoutActivity activity, ImageView view, AnimatorSet animatorSet) {
        super();
        this.view = view;
        this.animatorSet = animatorSet;
    }

    @Override
    public void run() {
        // Visibility is set before start so the first animated frame is already on screen.
        view.setVisibility(View.VISIBLE);
        animatorSet.start();
    }
}
