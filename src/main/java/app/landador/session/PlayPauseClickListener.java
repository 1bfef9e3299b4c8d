/*
 * Toggles the shared started flag when the centre button is tapped and swaps its icon to match.
 * Taps are ignored while activity.ready is set.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.R;

import app.ui.BasePrivateFragment;
import app.ui2.VibrationHelper;
import app.util.AppUtils;

public class PlayPauseClickListener implements View.OnClickListener{

    public final DoLandadorFragment fragment;

    public PlayPauseClickListener(DoLandadorFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        if(fragment.activity.ready)
            return;

        fragment.activity.scheduleReady();
        // The logged suffix is the value started will take after the toggle.
        AppUtils.logEvent(fragment.activity, BasePrivateFragment.logTag, "click-paused-" + !fragment.started);
        // Only leaving the started state sends message 0 to resume ticking; entering it sends
        // nothing.
        if(fragment.started)
            fragment.timerHandler.sendEmptyMessage(0);
        VibrationHelper.getInstance().cancelVibration(fragment.activity);
        fragment.started = !fragment.started;
        // started true shows vector_start, and false shows vector_pause.
        fragment.buttonView.setImageResource(fragment.started ? R.drawable.vector_start : R.drawable.vector_pause);
    }

}
