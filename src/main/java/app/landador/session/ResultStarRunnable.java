/*
 * Lights one result star by switching it to its filled drawable and then starting the animation
 * set given with it; the image changes first, then the animation starts.
 */
package app.landador.session;

import android.animation.AnimatorSet;
import android.widget.ImageView;

import landador.kegelexercises.pelvicfloor.pfm.R;

public class ResultStarRunnable implements Runnable {
    public final ImageView star;
    public final AnimatorSet animator;

    public ResultStarRunnable(ResultFragment fragment, ImageView star, AnimatorSet animatorSet) {
        this.star = star;
        this.animator = animatorSet;
    }

    @Override
    public void run() {
        this.star.setImageResource(R.drawable.vector_result_star_on);
        this.animator.start();
    }
}
