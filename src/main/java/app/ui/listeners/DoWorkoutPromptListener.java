/*
 * Forwards each text-to-speech event to EventTracker.logEvent, with its tag and id unchanged, in
 * the context of the workout activity.
 */
package app.ui.listeners;

import app.tts.TtsManager2;
import app.analytics.EventTracker;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

public class DoWorkoutPromptListener implements TtsManager2.TtsEventListener {
    public final DoWorkoutActivity activity;

    public DoWorkoutPromptListener(DoWorkoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String tag, String id) {
        EventTracker.logEvent(activity, tag, id);
    }
}
