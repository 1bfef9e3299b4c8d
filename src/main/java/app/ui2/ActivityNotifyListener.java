/*
 * Notifies the stored activity through scheduleReady when its animation finishes; the start and
 * repeat callbacks are left empty.
 */
package app.ui2;

import android.view.animation.Animation;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public final class ActivityNotifyListener implements Animation.AnimationListener {

	public ActivityNotifyListener(BaseActivity activity) {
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
