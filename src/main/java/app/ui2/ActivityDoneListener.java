/*
 * Animation callback that calls scheduleReady on the given activity once the animation ends; start
 * and repeat events are ignored.
 */
package app.ui2;

import android.view.animation.Animation;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public final class ActivityDoneListener implements Animation.AnimationListener {

	public ActivityDoneListener(BaseActivity activity) {
		this.activity = activity;
	}

	public final BaseActivity activity;

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.scheduleReady();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
