/*
 * Drives a ParticlesView redraw loop. Each message invalidates the view and queues another empty
 * message, 10 ms later, on the handler that ParticlesView.getRefreshHandler returns.
 */
package app.particles;

import android.os.Handler;
import android.os.Message;

import com.obrobex.funnyad.effects.ParticlesView;

public class ParticlesHandler extends Handler {

    public final ParticlesView view;

    public ParticlesHandler(ParticlesView view) {
        super();

        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        ParticlesView view = this.view;
        view.invalidate();
        ParticlesView.getRefreshHandler(view).sendEmptyMessageDelayed(0, 10L);
    }

}
