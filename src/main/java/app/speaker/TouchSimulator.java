/*
 * Synthesizes a single tap at the center of the bridge helper's WebView by sending a down event
 * and, 90 ms later in event time, an up event directly to its onTouchEvent.
 */
package app.speaker;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class TouchSimulator implements Runnable {
    public final VideoWebHelper.VideoJsBridge owner;

    public TouchSimulator(VideoWebHelper.VideoJsBridge bridge) {
        this.owner = bridge;
    }

    @Override
    public void run() {
        try {
            if (this.owner.helper.webView != null) {
                View view = this.owner.helper.webView;
                // Integer division happens before widening, so width 101 gives 50.0. A view not
                // yet laid out has size 0 and is skipped by the check below.
                float x = this.owner.helper.webView.getWidth() / 2;
                float y = this.owner.helper.webView.getHeight() / 2;
                if (view != null && x > 0.0f && y > 0.0f) {
                    long now = SystemClock.uptimeMillis();
                    // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; metaState is 0.
                    MotionEvent down = MotionEvent.obtain(now, now, 0, x, y, 0);
                    view.onTouchEvent(down);
                    MotionEvent up = MotionEvent.obtain(now, now + 90, 1, x, y, 0);
                    view.onTouchEvent(up);
                    // Recycling returns the events to the pool, so they must not be touched
                    // afterwards.
                    down.recycle();
                    up.recycle();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
