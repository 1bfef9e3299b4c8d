/*
 * When the animation ends, hides the view with GONE, which also frees its layout space, and then
 * calls the activity's scheduleReady; start and repeat do nothing.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public final class DismissViewListener implements Animation.AnimationListener {

	public final View view;

	public DismissViewListener(View view, BaseActivity activity) {
		super();
		this.view = view;
		this.activity = activity;
	}

	public final BaseActivity activity;

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view is hidden first, so it is already gone by the time scheduleReady runs.
		view.setVisibility(View.GONE);
		activity.scheduleReady();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
