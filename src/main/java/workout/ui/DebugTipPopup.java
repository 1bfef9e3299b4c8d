/*
 * Builds a full-width popup window, as tall as its content, showing the wp_popup_debug_tip layout.
 * It does not take focus or react to outside touches, and its transparent background leaves all
 * the visuals to the inflated layout.
 */
package workout.ui;

import app.workout.core.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


public class DebugTipPopup extends PopupWindow {

    public DebugTipPopup(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.wp_popup_debug_tip,null,false);
        setContentView(view);
    }
}
