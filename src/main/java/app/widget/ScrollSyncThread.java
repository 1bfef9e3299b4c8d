/*
 * Runs off the UI thread and polls a MyHorizontalScrollView every 100 ms while it is flagged as
 * animating. Each pass compares the current scrollX with the value stored through setTimestamp.
 * When the two match, the loop clears the flag and dispatches a scroll-stop event; otherwise it
 * stores the new position and sleeps.
 */
package app.widget;

import android.util.Log;

import landador.kegelexercises.pelvicfloor.pfm.view.MyHorizontalScrollView;

public class ScrollSyncThread extends Thread {
	
	public final MyHorizontalScrollView scrollView;
	
	public ScrollSyncThread(MyHorizontalScrollView view) {
		this.scrollView = view;
	}
	
	@Override
	public void run() {
		try {
			// Polls until the scroll position stops changing
			while (MyHorizontalScrollView.isAnimating(scrollView)) {
				long scrollX = scrollView.getScrollX();
				if (MyHorizontalScrollView.getTimestamp(scrollView) == scrollX) {
					MyHorizontalScrollView.setAnimating(scrollView, false);
					MyHorizontalScrollView.dispatchScrollStop(scrollView);
				} else {
					MyHorizontalScrollView.setTimestamp(scrollView, scrollX);
					Thread.sleep(100L);
				}
				Log.e("scrollX", scrollX + "");
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
