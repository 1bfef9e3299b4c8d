/*
 * Moves a LoopView one step of a decaying fling on each run. Velocity is capped at ±2000 on the
 * first run, then loses 20 per run and shifts totalScrollY by a hundredth of itself. A redraw
 * message goes to the view's handler after each step. Once the speed is 20 or less, the handler
 * gets message 2000, which starts the fling smooth scroll.
 */
package app.widget.loop;

import android.util.Log;

import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public final class InertiaScroller implements Runnable {
	
	public final LoopView loopView;
	
	public final float initialVelocity;

	// Integer.MAX_VALUE as float marks a velocity not yet taken from the fling
	public float velocity = 2147483647.0f;

	public InertiaScroller(LoopView loopView, float velocityY) {
		this.loopView = loopView;
		this.initialVelocity = velocityY;
	}

	@Override
	public final void run() {
		if (this.velocity == 2.14748365E9f) {
			if (Math.abs(this.initialVelocity) > 2000.0f) {
				if (this.initialVelocity > 0.0f) {
					this.velocity = 2000.0f;
				} else {
					this.velocity = -2000.0f;
				}
			} else {
				this.velocity = this.initialVelocity;
			}
		}
		if (Math.abs(this.velocity) < 0.0f || Math.abs(this.velocity) > 20.0f) {
			// 2000 gives a 20-pixel step; from 2000 the fling runs 99 steps before the speed falls
			// to 20.
			int step = (int) (((this.velocity * 10.0f) / 1000.0f) * 1.0f);
			this.loopView.totalScrollY -= step;
			if (!this.loopView.loop) {
				float itemHeight = this.loopView.lineSpacing * this.loopView.textHeight;
				int top = -this.loopView.initPosition;
				int offset = this.loopView.totalScrollY;
				if (offset <= ((int) (top * itemHeight))) {
					// Without looping, hitting the first or last item clamps the offset and sets
					// ±40, which the decay below turns into ±20, so the next run ends the fling.
					this.velocity = 40.0f;
					this.loopView.totalScrollY = (int) ((-this.loopView.initPosition) * itemHeight);
				} else {
					if (offset >= ((int) (((this.loopView.items.size() - 1) - this.loopView.initPosition) * itemHeight))) {
						this.loopView.totalScrollY = (int) (((this.loopView.items.size() - 1) - this.loopView.initPosition) * itemHeight);
						this.velocity = -40.0f;
					}
				}
			}
			if (this.velocity < 0.0f) {
				this.velocity += 20.0f;
			} else {
				this.velocity -= 20.0f;
			}
			this.loopView.handler.sendEmptyMessage(1000);
			return;
		}
		Log.i("gy", "WHAT_SMOOTH_SCROLL_INERTIA");
		// LoopHandler removes pending 2001 messages on receiving 2000.
		this.loopView.handler.sendEmptyMessageDelayed(2001, 60);
		this.loopView.cancelFuture();
		this.loopView.handler.sendEmptyMessage(2000);
	}
}
