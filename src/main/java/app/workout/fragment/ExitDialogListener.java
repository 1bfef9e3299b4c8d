package app.workout.fragment;

import app.core.config.PlaceholderConfig;
import l.a.a.d_2;
import workout.ui.QuitDialogFragment;

/**
 * Quit and snooze differ only in the PlaceholderConfig flag. Dismiss resumes through
 * setExiting(false).
 */
public class ExitDialogListener implements QuitDialogFragment.QuitDialogListener {
    public final BaseWorkoutFragment fragment;

    public ExitDialogListener(BaseWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQuit() {
        d_2.a().b(new PlaceholderConfig());
    }

    @Override
    public void onSnooze() {
        d_2.a().b(new PlaceholderConfig(true));
    }

    @Override
    public void dismiss() {
        fragment.setExiting(false);
    }
}
