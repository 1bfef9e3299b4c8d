/*
 * Horizontal scroll view that tracks the finger during a drag and, when it lifts, starts a
 * ScrollSyncThread unless one is already marked as running. The animating flag and timestamp are
 * exposed through static accessors, and computeScroll prints and drops exceptions from the base
 * scroller.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import app.widget.ScrollSyncThread;

public class MyHorizontalScrollView extends HorizontalScrollView {

    /**
     * Last touch x truncated to whole pixels; Integer.MAX_VALUE after a lift tells the next move
     * to restart tracking.
     */
    public float lastTouchX;
    public boolean pendingFling = true;
    /**
     * Set when a ScrollSyncThread is started and blocks starting another until cleared through
     * setAnimating.
     */
    public boolean animating;
    public long timestamp;


    public interface OnEdgeListener {
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }


    public MyHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public static boolean isAnimating(MyHorizontalScrollView view) {
        return view.animating;
    }

    public static boolean setAnimating(MyHorizontalScrollView view, boolean animating) {
        view.animating = animating;
        return animating;
    }

    public static long getTimestamp(MyHorizontalScrollView view) {
        return view.timestamp;
    }

    public static long setTimestamp(MyHorizontalScrollView view, long timestamp) {
        view.timestamp = timestamp;
        return timestamp;
    }

    public static void dispatchScrollStop(MyHorizontalScrollView view) {
    }

    @Override
    public void computeScroll() {
        // A failing scroll computation is printed and dropped so the frame does not crash.
        try{
            super.computeScroll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnEdgeListener(OnEdgeListener onEdgeListener) {

    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangeListener) {

    }
    public interface OnScrollChangedListener {
    }
    public interface OnScrollStopListener{
    }

    public void setOnScrollStopListener(OnScrollStopListener onScrollStopListener) {

    }

    @Override
    public void onScrollChanged(int x, int t, int oldX, int oldT) {
        super.onScrollChanged(x, t, oldX, oldT);

    }

    public boolean performClick(){
        return super.performClick();
    }



    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = (int) ev.getX();
            pendingFling = true;
        } else if (MotionEvent.ACTION_MOVE == ev.getAction()) {
            // The first move after a lift only re-seeds the position and computes no delta.
            if (lastTouchX == Integer.MAX_VALUE) {
                lastTouchX = (int) ev.getX();
                pendingFling = true;
            } else {
                float dx = ev.getX() - lastTouchX;
                // Distance the content can scroll; scrollX at or beyond it is the right edge.
                // Requires one child.
                int width = getChildAt(0).getMeasuredWidth() - getMeasuredWidth();
                lastTouchX = (int) ev.getX();

                if (getScrollX() <= 0) {
                    if (dx > 0) {

                    }
                    else if(dx == 0){

                    }
                    else{

                    }
                } else if (getScrollX() >= width) {
                    if (dx < 0) {

                    }
                    else if(dx == 0){

                    }
                    else{

                    }
                }
            }

        } else if (MotionEvent.ACTION_UP == ev.getAction()) {
            // Each lift starts at most one thread, then sets the sentinel for the next gesture;
            // the base class still handles every event.
            if (pendingFling && !animating) {
                animating = true;
                new ScrollSyncThread(this).start();
            }
            lastTouchX = Integer.MAX_VALUE;
        }
        return super.onTouchEvent(ev);
    }
}
