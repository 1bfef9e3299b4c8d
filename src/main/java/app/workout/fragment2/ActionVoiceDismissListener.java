/*
 * Sound-dialog dismiss callback that resets the ActionFragment's exiting state to false once the
 * dialog closes, undoing onSoundClick.
 */
package app.workout.fragment2;

import app.dialogs.SoundDialog;

public class ActionVoiceDismissListener implements SoundDialog.DismissCallback {
    public final ActionFragment fragment;

    public ActionVoiceDismissListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        ActionFragment.setVoiceActive(fragment, false);
    }
}
