/*
 * Click handler that forwards a new ReminderSlot with position 4 and the feedback string id to the
 * adapter's listener. That listener must be a SettingsClickListener, or the cast throws.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class FeedbackClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public FeedbackClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot item = new ReminderSlot();
        item.position = 4;
        item.count = R.string.feedback;
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
