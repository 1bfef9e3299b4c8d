/*
 * Sound-dialog dismiss callback that resets the ReadyFragment's exiting state to false once the
 * dialog closes, undoing onSoundClicked.
 */
package app.workout.fragment2;

import app.dialogs.SoundDialog;

public class ReadyVoiceDismissListener implements SoundDialog.DismissCallback {
    public final ReadyFragment fragment;

    public ReadyVoiceDismissListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        ReadyFragment.setVoiceActive(fragment, false);
    }
}
