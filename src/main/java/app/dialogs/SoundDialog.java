/*
 * Builds and shows an alert dialog with voice and coach-tip switches. The constructor inflates the
 * layout, reads both current settings, wires the switches to onClick, and attaches an OK listener
 * that dismisses plus a dismiss listener that forwards to the optional DismissCallback. Each tap
 * flips one flag, redraws its switch and stores the new state at once, so OK only closes the
 * dialog.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.analytics.EventTracker;
import app.exercise.data.ExerciseRepository;
import app.tts.TtsManager2;
import app.config.WorkoutCache;
import app.ui.ThemedAlertDialog;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

/**
 * Dialog with two switches: voice, stored as the TTS speaker mute, and coach tips, stored in the
 * "enable_coach_tip" preference.
 */
public class SoundDialog implements View.OnClickListener {
    public ImageView coachTipsSwitch;
    public ImageView voiceSwitch;
    public Context context;
    /**
     * Read by SoundDialogDismissListener when the dialog closes, so setCallback may be called any
     * time before dismissal.
     */
    public SoundDialog.DismissCallback callback;
    public boolean coachTipsOn;
    public boolean voiceOn;
    public androidx.appcompat.app.AlertDialog dialog;

    public SoundDialog(Context context) {
        this.context = context;
        androidx.appcompat.app.AlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_sound, null);
        this.voiceSwitch = (ImageView)view.findViewById(R.id.switch_voice);
        this.coachTipsSwitch = (ImageView)view.findViewById(R.id.switch_coach_tips);
        LinearLayout coachTipLayout = (LinearLayout)view.findViewById(R.id.ly_coach_tip);
        // The coach-tip row is hidden when the repository has no guide tips, though its switch
        // still gets a listener.
        if (ExerciseRepository.getInstance(context).getGuideTips().size() == 0) {
            coachTipLayout.setVisibility(View.GONE);
        }

        // Voice counts as on when the TTS speaker is not muted.
        this.voiceOn = !TtsManager2.ManagerHolder.instance.isSpeakerMuted(context.getApplicationContext());
        this.coachTipsOn = app.ui2.AppUtils.getAppBoolean(context, "enable_coach_tip", true);
        // On uses the theme's switch drawable and off a fixed one, for both switches here and in
        // onClick.
        this.voiceSwitch.setImageResource(this.voiceOn ? ThemeManager.getInstance(context).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        this.coachTipsSwitch.setImageResource(this.coachTipsOn ? ThemeManager.getInstance(context).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
        this.voiceSwitch.setOnClickListener(this);
        this.coachTipsSwitch.setOnClickListener(this);
        // 使用自定义布局作为对话框内容
        builder.setView(view);
        builder.setPositiveButton(R.string.ttslib_OK, new SoundDialogOkListener(this));
        SoundDialogDismissListener dismissListener = new SoundDialogDismissListener(this);
        builder.setOnDismissListener(dismissListener);
        // Created once here; show() reuses this instance.
        this.dialog = builder.create();
    }

    /**
     * Static accessors used by the listener classes in this package.
     */
    public static androidx.appcompat.app.AlertDialog getDialog(SoundDialog soundDialog) {
        return soundDialog.dialog;
    }

    public static DismissCallback getCallback(SoundDialog soundDialog) {
        return soundDialog.callback;
    }

    public void show() {
        try {
            // Skips showing when already visible, but the display event is logged on every call.
            if (this.dialog != null && !this.dialog.isShowing()) {
                this.dialog.show();
            }

            AppUtils.logEvent(this.context, "声音弹窗", "显示");
            EventTracker.logEvent(this.context, "声音弹窗", "显示");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.switch_coach_tips) {

            // Each toggle sets pendingSync on WorkoutCache.
            WorkoutCache.getInstance().pendingSync = true;

            // Flips the flag, then redraws the switch and writes the preference, so the stored
            // value tracks each tap.
            this.coachTipsOn = !this.coachTipsOn;
            this.coachTipsSwitch.setImageResource(this.coachTipsOn ? ThemeManager.getInstance(this.context).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
            app.ui2.AppUtils.putAppBoolean(this.context, "enable_coach_tip", this.coachTipsOn);
            AppUtils.logEvent(this.context, "DialogSound", "click-coach-" + this.coachTipsOn);
            EventTracker.logEvent(this.context, "click", "声音弹窗-coach");
        } else if (v.getId() == R.id.switch_voice) {

            WorkoutCache.getInstance().pendingSync = true;

            // The local flag only drives the image; the mute state itself is toggled inside
            // TtsManager2.
            this.voiceOn = !this.voiceOn;
            this.voiceSwitch.setImageResource(this.voiceOn ? ThemeManager.getInstance(this.context).getThemeDrawableId("ic_switch_on") : R.drawable.ic_switch_off);
            TtsManager2.ManagerHolder.instance.toggleSpeakerMute(this.context.getApplicationContext(), true);
            AppUtils.logEvent(this.context, "DialogSound", "click-voice-" + this.voiceOn);
            EventTracker.logEvent(this.context, "click", "声音弹窗-voice");
        }

    }

    /**
     * Optional; when left null, dismissal notifies nobody.
     */
    public void setCallback(DismissCallback callback) {
        this.callback = callback;
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
