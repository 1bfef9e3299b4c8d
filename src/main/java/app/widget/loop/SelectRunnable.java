/*
 * Reports the wheel's selection, reading getSelectedItem when it runs rather than when it is
 * created; selectListener must already be set.
 */
package app.widget.loop;

import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public final class SelectRunnable implements Runnable {
	
	public final LoopView loopView;
	
	public SelectRunnable(LoopView loopView) {
		this.loopView = loopView;
	}
	
	@Override
	public final void run() {
		this.loopView.selectListener.onItemSelected(this.loopView.getSelectedItem());
	}
}
