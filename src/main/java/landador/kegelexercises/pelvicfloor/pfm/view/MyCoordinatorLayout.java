/*
 * CoordinatorLayout whose own touch handling is off while touchDisabled is true, the default:
 * onTouchEvent then returns false, so the layout consumes nothing itself while children still get
 * events through normal dispatch.
 */
package landador.kegelexercises.pelvicfloor.pfm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.R;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MyCoordinatorLayout extends CoordinatorLayout {
    public boolean touchDisabled = true;

    public MyCoordinatorLayout(Context context) {
        super(context);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attributeSet) {
        // Supplies the library's coordinatorLayoutStyle as default style attribute.
        super(context, attributeSet, R.attr.coordinatorLayoutStyle);
    }

    public MyCoordinatorLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }
    @Override
    public boolean onTouchEvent( MotionEvent ev ) {
        if (touchDisabled) {
            return false;
        }
        // Handle the event as we are overriding the method
        return super.onTouchEvent( ev );
    }

}
