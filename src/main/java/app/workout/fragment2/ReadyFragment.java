/*
 * Specializes the shared ready screen. It binds and themes the ready layout, sizes its
 * CountDownView, wires the top progress bar, and reports help, skip and sound taps through
 * EventBus and analytics. Skipping sets the static DoWorkoutActivity.active flag, which
 * ActionFragment reads to start its timer automatically. The quit and sound dialogs set the
 * exiting state until their listeners reset it through the static helpers.
 */
package app.workout.fragment2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.greenrobot.eventbus.EventBus;

import app.config.WorkoutCache;
import app.core.config.FlagSetting;
import app.dialogs.QuitWorkoutDialog;
import app.dialogs.SoundDialog;
import app.ui2.FontCache;
import app.ui2.ThemeManager;
import app.util.AppUtils;
import app.analytics.EventTracker;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

public class ReadyFragment extends app.workout.fragment.ReadyFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout_ready;
    }

    @Override
    public void onHelpClicked() {
        // Posts the same no-argument FlagSetting as ActionFragment.postHelp.
        EventBus.getDefault().post(new FlagSetting());
        EventTracker.sendEvent(getActivity(), "click", "Ready页面-点击说明");
    }

    @Override
    public void onSkipClicked() {
        // finishReady runs before the flag is raised. The analytics label ends with the
        // countdownValue at the moment of the tap, e.g. a value of 7 appends 7.
        finishReady();
        DoWorkoutActivity.active = true;

        EventTracker.sendEvent(getActivity(), "点击Ready页面界面skip按钮", "剩余准备时间" + countdownValue);
    }

    @Override
    public void onSoundClicked() {
        EventTracker.sendEvent(getActivity(), "click", "Ready页面-Ready页面点击声音");
        SoundDialog dialog = new SoundDialog(getActivity());
        dialog.setCallback(new ReadyVoiceDismissListener(this));
        dialog.show();
        // Exiting is set after show; ReadyVoiceDismissListener sets it back to false when the
        // dialog is dismissed.
        setExiting(true);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        // The spacer shows only when the screen height in dp is at least 700.
        if (AppUtils.pxToDp((Context) getActivity(), (float) AppUtils.getScreenHeight(getActivity())) >= 700) {
            findViewByIdSafe(R.id.v_space).setVisibility(View.VISIBLE);
        } else {
            findViewByIdSafe(R.id.v_space).setVisibility(View.GONE);
        }

        // The ring width is 90 dp scaled by integer_1 / 375, e.g. 375 gives 90 dp and 750 gives
        // 180 dp.
        float scale = (float) getResources().getInteger(R.integer.integer_1) / 375;
        countDownView.setWidth(AppUtils.dpToPx(getActivity(), 90 * scale));
        countDownView.setColor(getResources().getColor(R.color.chart_text_on));
        countDownView.setTextTypeface(FontCache.getInstance().getDinFont(getActivity()));

        ((ImageView) skipView).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_next"));
        ((ImageView) videoView).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_workout_video"));
        ((ImageView) soundView).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_workout_sound"));
        ((ImageView) helpView).setImageResource(ThemeManager.getInstance(getActivity()).getThemeDrawableId("vector_workout_help"));

        boolean isRTL = WorkoutCache.isRtl(getActivity());
        ((ImageView) backView).setImageResource(isRTL ? R.drawable.vector_back_workout_rtl : R.drawable.vector_back_workout);

        // The top progress bar and its background are looked up here and themed, then handed
        // together to postProgressSetup.
        progressBar = (ProgressBar) findViewByIdSafe(R.id.ready_progress_bar);
        progressBar.setProgressDrawable(ThemeManager.getInstance(getActivity()).getThemeDrawable("layerlist_progressbar_workout"));

        progressContainer = (LinearLayout) findViewByIdSafe(R.id.ready_progress_bg_layout);
        postProgressSetup(progressBar, progressContainer);
    }

    @Override
    public void showExitDialog() {
        // Exiting is set before the dialog appears. If getActivity() returns null, getContext() supplies the context.
        // Unlike ActionFragment, an exception from show is not caught here.
        setExiting(true);
        Context context = getActivity();
        if (context == null) {
            context = getContext();
        }
        new QuitWorkoutDialog(context,
                new ReadyQuitCancelListener(this),
                        new ReadyQuitConfirmListener(this))
                .show();
    }

    /**
     * ReadyQuitCancelListener calls this with false when the quit dialog reports onQuit.
     */
    public static void setQuitDialogState(ReadyFragment fragment, boolean flag) {
        fragment.setExiting(flag);
    }

    /**
     * ReadyVoiceDismissListener calls this with false once the sound dialog is dismissed.
     */
    public static void setVoiceActive(ReadyFragment fragment, boolean flag) {
        fragment.setExiting(flag);
    }
}
