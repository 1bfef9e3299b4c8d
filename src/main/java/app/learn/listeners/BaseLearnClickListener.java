/*
 * Click handler that passes every click to the learn activity's onBackKey, so the view it is set
 * on acts like the back key.
 */
package app.learn.listeners;

import android.view.View;

import landador.kegelexercises.pelvicfloor.pfm.activity.learn.BaseLearnActivity;

public class BaseLearnClickListener implements View.OnClickListener {
    public final BaseLearnActivity activity;

    public BaseLearnClickListener(BaseLearnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackKey();
    }
}
