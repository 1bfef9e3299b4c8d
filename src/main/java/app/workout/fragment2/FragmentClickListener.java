/*
 * Click listener that forwards every click to the owning RestFragment's onBackClicked.
 */
package app.workout.fragment2;

import android.view.View;

public class FragmentClickListener implements View.OnClickListener {
    public final RestFragment owner;

    public FragmentClickListener(RestFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onBackClicked();
    }
}
