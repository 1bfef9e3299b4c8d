/*
 * Click handler that forwards a new ReminderSlot with position 4 and the privacy_policy string id
 * to the adapter's SettingsClickListener. It shares position 4 with the feedback and rate-us rows.
 */
package app.mine.adapter;

import android.view.View;

import app.reminder.model.ReminderSlot;
import app.exercise.ui.SettingsClickListener;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public PrivacyPolicyClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ReminderSlot item = new ReminderSlot();
        item.position = 4;
        item.count = R.string.privacy_policy;
        ((SettingsClickListener) adapter.listener).onItemClick(item);
    }
}
