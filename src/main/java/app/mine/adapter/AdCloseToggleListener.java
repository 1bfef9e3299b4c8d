/*
 * Toggles the ad slot of a workout day row between showing the ad and showing a short description,
 * and logs which way it went. The visibility of adLayout is the only state, so each tap flips the
 * row and swaps the button icon to match.
 */
package app.mine.adapter;

import android.view.View;

import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;

public class AdCloseToggleListener implements View.OnClickListener {
    public final WorkoutDayAdapter.DayViewHolder holder;

    public final WorkoutDayAdapter adapter;

    public AdCloseToggleListener(WorkoutDayAdapter adapter, WorkoutDayAdapter.DayViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // A visible ad means this tap closes it; a hidden ad means it brings it back.
        if (holder.adLayout.getVisibility() == View.VISIBLE) {
            AppUtils.logEvent(adapter.activity,"WorkoutDayAdapter","click-ad-close");
            holder.adButton.setImageResource(R.drawable.vector_ad_back);
            holder.adLayout.setVisibility(View.GONE);
            holder.adDescribe.setVisibility(View.VISIBLE);
        } else {
            AppUtils.logEvent(adapter.activity,"WorkoutDayAdapter","click-ad-back");
            holder.adButton.setImageResource(R.drawable.vector_ad_close);
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.adDescribe.setVisibility(View.GONE);
        }
    }

}
