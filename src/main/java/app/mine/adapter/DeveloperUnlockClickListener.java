/*
 * Hidden tap counter that toggles the debug-mode flag. Each click increments adapter.viewType, and
 * the thirtieth click resets the count to 0, flips the flag and shows a toast with the new state.
 */
package app.mine.adapter;

import android.view.View;
import android.widget.Toast;

import app.ui2.AppUtils;

public class DeveloperUnlockClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public DeveloperUnlockClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.viewType++;
        if (adapter.viewType == 30) {
            adapter.viewType = 0;
            if (AppUtils.isDebugMode(adapter.activity)) {
                AppUtils.setDebugMode(adapter.activity, false);
                Toast.makeText(adapter.activity, "Developer options off", Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.setDebugMode(adapter.activity, true);
                Toast.makeText(adapter.activity, "Developer options on", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Only the last taps count down: after tap 27 the toast shows 3, and after tap 29 it
            // shows 1.
            if (adapter.viewType > 26) {
                Toast.makeText(adapter.activity, String.valueOf(30 - adapter.viewType), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
