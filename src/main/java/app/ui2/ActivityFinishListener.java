/*
 * Behaves like ActivityDoneListener: when the animation ends it calls the activity's
 * scheduleReady, and it does nothing on start or repeat.
 */
package app.ui2;

import android.view.animation.Animation;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public final class ActivityFinishListener implements Animation.AnimationListener {

	public ActivityFinishListener(BaseActivity activity) {
		super();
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
