/*
 * Eases a LoopView by startOffset pixels, moving a tenth of what remains on each run and asking
 * the handler to redraw. When nothing remains, it cancels the scheduled task and sends 3000 to
 * report the scroll finished.
 */
package app.widget.loop;

import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public final class SmoothScrollRunnable implements Runnable {
	
	public final LoopView loopView;

	public int startOffset;

	public int remaining = 2147483647;

	public int step = 0;

	public SmoothScrollRunnable(LoopView loopView, int offset) {
		this.loopView = loopView;
		this.startOffset = offset;
	}

	@Override
	public final void run() {
		if (this.remaining == Integer.MAX_VALUE) {
			this.remaining = this.startOffset;
		}
		// The step is never larger than what remains: 25 steps 2, 2, 2, then 1 at 19, and below 10
		// it moves 1 per run, so remaining reaches exactly 0 without overshooting.
		this.step = (int) (this.remaining * 0.1f);
		if (this.step == 0) {
			if (this.remaining < 0) {
				this.step = -1;
			} else {
				this.step = 1;
			}
		}
		if (Math.abs(this.remaining) <= 0) {
			this.loopView.cancelFuture();
			this.loopView.handler.sendEmptyMessage(3000);
			return;
		}
		LoopView view = this.loopView;
		view.totalScrollY += this.step;
		this.loopView.handler.sendEmptyMessage(1000);
		this.remaining -= this.step;
	}
}
