package app.mine.adapter;

import android.app.Activity;
import android.view.View;

import app.landador.trainer.core.ui2.AppSettings;
import landador.kegelexercises.pelvicfloor.pfm.activity.DeveloperOptionsActivity;

public class DeveloperOptionsClickListener implements View.OnClickListener {
    public final SettingAdapter adapter;
    public DeveloperOptionsClickListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless debug mode is on. adapter.activity must be an Activity for this
        // cast.
        if (AppSettings.isDebugMode(adapter.activity)) {
            DeveloperOptionsActivity.start((Activity) adapter.activity, 3);
        }
    }
}
