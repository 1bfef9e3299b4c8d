/*
 * Default exit dialog callbacks for BaseWorkoutFragment.showExitDialog. Quit and snooze post a
 * PlaceholderConfig event on the default EventBus, with snooze passing true; dismissal resumes
 * ticking through setExiting(false).
 */
package app.workout.fragment;

import app.core.config.PlaceholderConfig;
import org.greenrobot.eventbus.EventBus;
import workout.ui.QuitDialogFragment;

public class ExitDialogListener implements QuitDialogFragment.QuitDialogListener {
    public final BaseWorkoutFragment fragment;

    public ExitDialogListener(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuit() {
        EventBus.getDefault().post(new PlaceholderConfig());
    }

    @Override
    public void onSnooze() {
        EventBus.getDefault().post(new PlaceholderConfig(true));
    }

    @Override
    public void dismiss() {
        fragment.setExiting(false);
    }
}
