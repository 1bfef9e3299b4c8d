/*
 * Toggles vibration feedback for the session screen. It cancels any running vibration, stores the
 * new choice in preferences and swaps the icon.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.view.View;

import app.config.WorkoutCache;
import app.ui.BasePrivateFragment;
import app.ui2.ThemeManager;
import app.ui2.VibrationHelper;
import app.util.AppUtils;

public class VibrateClickListener implements View.OnClickListener{

    public final DoLandadorFragment fragment;

    public VibrateClickListener(DoLandadorFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        WorkoutCache.getInstance().pendingSync = true;
        VibrationHelper.getInstance().cancelVibration(fragment.activity);
        // Unlike mute, the flag is flipped locally and then written to preferences, so
        // fragment.vibrate is the source of the stored value.
        fragment.vibrate = !fragment.vibrate;
        AppUtils.logEvent(fragment.activity, BasePrivateFragment.logTag, "click-vibrate-" + fragment.vibrate);
        // apply() writes the speaker_vibrate key in the background. onCreateView later reads the
        // starting state through AppUtils.isSpeakerVibrateOn.
        AppUtils.getPrefs(fragment.activity).edit().putBoolean("speaker_vibrate", fragment.vibrate).apply();

        fragment.vibrateView.setImageResource(fragment.vibrate ?
                ThemeManager.getInstance(fragment.activity).getThemeDrawableId("vector_vibrate_on")
                : ThemeManager.getInstance(fragment.activity).getThemeDrawableId("vector_vibrate_off"));
    }

}
