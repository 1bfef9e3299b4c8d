/*
 * Starts the wheel's inertia scroll from a fling, forwarding only the vertical velocity to
 * LoopView.startInertiaScroll and consuming the event.
 */
package app.widget.loop;

import android.view.GestureDetector;
import android.view.MotionEvent;

import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public final class FlingListener extends GestureDetector.SimpleOnGestureListener {
	
	public final LoopView loopView;
	
	public FlingListener(LoopView loopView) {
		this.loopView = loopView;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		this.loopView.startInertiaScroll(velocityY);
		return true;
	}
}
