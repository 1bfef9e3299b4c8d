/*
 * Quit-dialog snooze listener for ReadyFragment: onSnooze logs a workout click tagged "-quit" with
 * the current level and day positions, then posts a PlaceholderConfig event on the default
 * EventBus.
 */
package app.workout.fragment2;

import org.greenrobot.eventbus.EventBus;

import app.core.config.PlaceholderConfig;
import app.dialogs.QuitWorkoutDialog;

public class ReadyQuitConfirmListener implements QuitWorkoutDialog.SnoozeListener {
    public final ReadyFragment fragment;

    public ReadyQuitConfirmListener(ReadyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSnooze() {
        app.util.AppUtils.logWorkoutClick(fragment.getActivity(),
                app.ui2.AppUtils.getTagLevelPos(fragment.getActivity()),
                app.ui2.AppUtils.getTagDayPos(fragment.getActivity()), "-quit");
        EventBus.getDefault().post(new PlaceholderConfig());
    }
}
