/*
 * Sends the result screen to onTabReady on a tap, like the continue button but without logging an
 * event.
 */
package app.landador.session;

import android.view.View;

public class ReturnClickListener implements View.OnClickListener {
    public final ResultFragment screen;

    public ReturnClickListener(ResultFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.onTabReady();
    }
}
