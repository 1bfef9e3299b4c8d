/*
 * Steps the session back one round when the previous button is pressed. It halts the timer,
 * cancels vibration and reports step 3 through goToStep.
 */
package app.landador.session;

import android.annotation.SuppressLint;
import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.DoLandadorActivity;

import app.tts.TtsManager2;
import app.ui.BasePrivateFragment;
import app.ui2.VibrationHelper;
import app.util.AppUtils;

public class PreviousClickListener implements View.OnClickListener{

    public final DoLandadorFragment fragment;

    public PreviousClickListener(DoLandadorFragment fragment){
        this.fragment = fragment;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onClick(View v) {
        if(fragment.activity.ready)
            return;

        VibrationHelper.getInstance().cancelVibration(fragment.activity);
        fragment.activity.scheduleReady();
        AppUtils.logEvent(fragment.activity, BasePrivateFragment.logTag, "click-pre");
        fragment.timerHandler.removeMessages(0);
        fragment.started = true;

        TtsManager2.ManagerHolder.instance.speak(fragment.getActivity(), "", true);
        // On round 1 nothing moves, but the ding and step 3 report still happen. For example, from
        // round 3 it drops to round 2 and calls skipToCurrentRest before reporting.
        if(fragment.activity.currentRest > 1){
            DoLandadorActivity activity = fragment.activity;

            activity.currentRest--;
            fragment.activity.skipToCurrentRest();
        }
        DoLandadorFragment.goToStep(fragment, 3);
    }

}
