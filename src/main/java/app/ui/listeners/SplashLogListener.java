package app.ui.listeners;

import app.tts.TtsManager2;
import app.util.AppUtils;

import landador.kegelexercises.pelvicfloor.pfm.activity.SplashActivity;

/**
 * Passes each TTS event straight to the app's event logging. The primary key becomes the category
 * and the detail key the label.
 */
public class SplashLogListener implements TtsManager2.TtsEventListener {
    public final SplashActivity activity;

    public SplashLogListener(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onEvent(String primaryKey, String detailKey) {
        AppUtils.logEvent(activity, primaryKey, detailKey);
    }
}
