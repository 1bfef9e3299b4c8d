/*
 * Dispatches LoopView messages on its handler's thread. Message 1000 triggers a redraw; 2000
 * removes pending 2001 messages before the fling smooth scroll; 3000 reports the scroll as
 * finished. Every other code is ignored.
 */
package app.widget.loop;

import android.os.Handler;
import android.os.Message;

import landador.kegelexercises.pelvicfloor.pfm.view.loopview.LoopView;

public final class LoopHandler extends Handler {
	
	public final LoopView loopView;
	
	public LoopHandler(LoopView loopView) {
		this.loopView = loopView;
	}
	
	@Override
	public final void handleMessage(Message message) {
		int what = message.what;
		if (what != 1000) {
			if (what != 2000) {
				if (what == 3000) {
					this.loopView.onScrollFinished();
				}
			} else {
				removeMessages(2001);
				this.loopView.smoothScroll(LoopView.ACTION.FLING);
			}
		} else {
			this.loopView.invalidate();
		}
	}
}
