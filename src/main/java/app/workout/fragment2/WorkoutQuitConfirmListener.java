/*
 * Quit-dialog snooze listener for RestFragment: onSnooze logs a workout click tagged "-quit" with
 * the level and day positions read from the owner's activity, then posts a PlaceholderConfig event
 * on the default EventBus.
 */
package app.workout.fragment2;

import org.greenrobot.eventbus.EventBus;

import app.core.config.PlaceholderConfig;
import app.dialogs.QuitWorkoutDialog;

/**
 * Listener for quit dialog confirm action.
 */
public class WorkoutQuitConfirmListener implements QuitWorkoutDialog.SnoozeListener {
    public final RestFragment owner;

    public WorkoutQuitConfirmListener(RestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSnooze() {
        app.util.AppUtils.logWorkoutClick(owner.getActivity(),
                app.ui2.AppUtils.getTagLevelPos(owner.getActivity()),
                app.ui2.AppUtils.getTagDayPos(owner.getActivity()), "-quit");
        EventBus.getDefault().post(new PlaceholderConfig());
    }
}
