/*
 * Message handler for the splash screen. Message 1 sends a first launch to NewUserActivity and any
 * other launch to TabActivity. Each route is logged before it starts, and the splash activity then
 * finishes. Other message codes are ignored.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Message;

import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.NewUserActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.TabActivity;

public class SplashHandler extends Handler {
    public final SplashActivity activity;

    public SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (SplashActivity.isFirstLaunch(activity)) {
                    AppUtils.logEvent(activity, "SplashActivity", "go-newuser");
                    NewUserActivity.start(activity);
                } else {
                    AppUtils.logEvent(activity, "SplashActivity", "go-tab");
                    TabActivity.start(activity);
                }
                // Runs after either branch, so the splash screen finishes whichever screen it
                // opened.
                activity.finish();
                break;
        }
    }
}
