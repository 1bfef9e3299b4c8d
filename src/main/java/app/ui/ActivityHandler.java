/*
 * A Handler bound to one BaseActivity: a message with what 0 sets the activity's ready flag to
 * false, and any other code is ignored.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class ActivityHandler extends Handler {
    public final BaseActivity activity;

    public ActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.ready = false;
                break;
            default:
                break;
        }
    }
}
