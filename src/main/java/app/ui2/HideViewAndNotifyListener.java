/*
 * Same behaviour as DismissViewListener: when the animation ends it sets the view to GONE and then
 * notifies the activity through scheduleReady; the other callbacks are empty.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public final class HideViewAndNotifyListener implements Animation.AnimationListener {

	public final View view;

	public HideViewAndNotifyListener(View view, BaseActivity activity) {
		super();
		this.view = view;
		this.activity = activity;
	}

	public final BaseActivity activity;

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding comes before the notification, so anything scheduleReady triggers sees the view
		// already removed from layout.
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
