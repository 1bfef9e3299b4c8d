/*
 * Handles the "come back in 30 min" link of QuitWorkoutDialog: logs the tap, shows the snooze
 * toast, has BackInAlarmScheduler schedule in the background, notifies the snooze listener, and
 * closes the dialog without quitting.
 */
package app.dialogs;

import android.view.View;

import java.lang.ref.WeakReference;

import app.alarm.BackInAlarmScheduler;
import app.ui2.ToastHelper;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class QuitBackClickListener implements View.OnClickListener
{
    public final QuitWorkoutDialog dialog;

    public QuitBackClickListener(QuitWorkoutDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppUtils.logEvent(QuitWorkoutDialog.getContext(this.dialog), "QuitWorkoutDialog", "click-back in 30");
        ToastHelper.showToast(new WeakReference<>(QuitWorkoutDialog.getContext(this.dialog)), QuitWorkoutDialog.getContext(this.dialog).getString(R.string.snooze_reminder));
        BackInAlarmScheduler.getInstance().scheduleInBackground(QuitWorkoutDialog.getContext(this.dialog));
        // Snoozing must not trigger the quit callback when the dialog is dismissed
        QuitWorkoutDialog.setShouldQuit(this.dialog, false);
        QuitWorkoutDialog.getSnoozeListener(this.dialog).onSnooze();
        // Dismissal comes last because QuitDismissListener reads shouldQuit at that moment, and by
        // then it has already been set to false.
        QuitWorkoutDialog.getDialog(this.dialog).dismiss();
    }
}
