/*
 * Click handler that opens DeveloperOptionsActivity with the adapter's activity, cast to Activity,
 * and the value 3. It does nothing unless AppUtils reports that the debug-mode flag is set.
 */
package app.mine.adapter;

import android.app.Activity;
import android.view.View;

import app.ui2.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

public class DeveloperOptionsClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public DeveloperOptionsClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isDebugMode(adapter.activity)) {
            DeveloperOptionsActivity.start((Activity) adapter.activity, 3);
        }
    }
}
