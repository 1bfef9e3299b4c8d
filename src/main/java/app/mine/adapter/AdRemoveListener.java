/*
 * Logs the tap and starts the purchase flow on the adapter's activity to remove ads.
 */
package app.mine.adapter;

import android.view.View;

import app.util.AppUtils;

public class AdRemoveListener implements View.OnClickListener {

    public final WorkoutDayAdapter adapter;
    public AdRemoveListener(WorkoutDayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AppUtils.logEvent(adapter.activity,"WorkoutDayAdapter","click-ad-remove");
             adapter.activity.launchPurchase(adapter.activity,10);
    }

}
