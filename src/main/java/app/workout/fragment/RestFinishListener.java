/*
 * Tick listener that holds an ActionFragment reference and declares no callback bodies of its own.
 */
package app.workout.fragment;

import app.speaker.SpeakerHelper;

public class RestFinishListener implements SpeakerHelper.TickListener {
    public final ActionFragment restFragment;

    public RestFinishListener(ActionFragment restFragment) {
        this.restFragment = restFragment;
    }

}
