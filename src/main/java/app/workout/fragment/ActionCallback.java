/*
 * Adapts an InfoFragment to the video helper's callback type by keeping a final reference to the
 * fragment it was given.
 */
package app.workout.fragment;

import app.speaker.VideoWebHelper;

public class ActionCallback implements VideoWebHelper.VideoCallback {
    public final InfoFragment holder;

    public ActionCallback(InfoFragment fragment) {
        this.holder = fragment;
    }

}
