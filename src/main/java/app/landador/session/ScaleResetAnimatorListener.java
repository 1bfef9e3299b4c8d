/*
 * Puts an ImageView back to scale 1 on both axes when its animation is cancelled, so a cut-off
 * scale animation leaves no half-scaled image; a normal end is not handled.
 */
package app.landador.session;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

public class ScaleResetAnimatorListener extends AnimatorListenerAdapter {
    public final ImageView imageView;

    public ScaleResetAnimatorListener(ResultFragment fragment, ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.imageView.setScaleX(1.0f);
        this.imageView.setScaleY(1.0f);
    }
}
