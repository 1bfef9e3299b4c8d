/*
 * Redraws the held SlideShineButton whenever any message reaches this Handler, so sending it an
 * empty message is how a button refresh is requested.
 */
package app.particles;

import android.os.Handler;
import android.os.Message;

import com.obrobex.funnyad.effects.SlideShineButton;

public class ButtonRefreshHandler extends Handler {

    public final SlideShineButton button;

    public ButtonRefreshHandler(SlideShineButton button) {
        super();

        this.button = button;
    }

    @Override
    public void handleMessage(Message msg) {
        button.invalidate();
    }
}
