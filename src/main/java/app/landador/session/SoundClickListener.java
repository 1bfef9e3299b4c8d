/*
 * Toggles spoken prompts on the session screen through the TTS manager and updates the fragment's
 * muted flag and speaker icon to match.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.view.View;

import app.config.WorkoutCache;
import app.tts.TtsManager2;
import app.ui.BasePrivateFragment;
import app.ui2.ThemeManager;
import app.util.AppUtils;

public class SoundClickListener implements View.OnClickListener{

    public final DoLandadorFragment fragment;

    public SoundClickListener(DoLandadorFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        // Flags the shared WorkoutCache as pending sync before the setting changes.
        WorkoutCache.getInstance().pendingSync = true;
        TtsManager2.ManagerHolder.instance.toggleSpeakerMute(fragment.activity, true);
        // The mute state is read back from the manager after toggling rather than flipped locally,
        // so the field always mirrors the manager's state.
        fragment.muted = TtsManager2.ManagerHolder.instance.isSpeakerMuted(fragment.activity);
        AppUtils.logEvent(fragment.activity, BasePrivateFragment.logTag, "click-mute-" + fragment.muted);
        fragment.soundView.setImageResource(fragment.muted ?
                ThemeManager.getInstance(fragment.activity).getThemeDrawableId("vector_sound_off")
                : ThemeManager.getInstance(fragment.activity).getThemeDrawableId("vector_sound_on"));
    }

}
