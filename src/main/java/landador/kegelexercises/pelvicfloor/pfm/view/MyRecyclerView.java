/*
 * RecyclerView that scales fling speed, ignores touches while locked, and prints any
 * IllegalArgumentException from touch or nested-scroll dispatch and returns false.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    /**
     * Multiplier on both fling velocities: 0.5 turns 8000 px/s into 4000, truncated to int.
     */
    public double speedScale = 1;
    public boolean scrollLocked = false;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public void setSpeedScale(double speedScale) {
        this.speedScale = speedScale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling((int)(speedScale * velocityX), (int)(speedScale * velocityY));
    }

    public void setScrollLocked(boolean scrollLocked) {
        this.scrollLocked = scrollLocked;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        try{
            // While locked the view consumes no touch, so it neither scrolls nor drags.
            if (scrollLocked) {
                return false;
            }
            return super.onTouchEvent(e);
        }catch (IllegalArgumentException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        try {
            boolean ret = super.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
            if (offsetInWindow != null && offsetInWindow.length >= 2) {
                // When the window offset stays zero on both axes the call reports false, even if
                // the parent consumed scroll.
                if (offsetInWindow[0] == 0 && offsetInWindow[1] == 0) {
                    return false;
                }
            }
            return ret;
        } catch (IllegalArgumentException te) {
            te.printStackTrace();
        }

        return false;
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        // Supplies the library's recyclerViewStyle as default style attribute.
        super(context, attrs, R.attr.recyclerViewStyle);
    }
}
