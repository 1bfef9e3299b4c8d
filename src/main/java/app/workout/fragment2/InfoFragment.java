/*
 * Info screen variant that binds its own layout, applies the themed progress drawable and, when
 * one exists, hosts the activity's rootView inside nativeAdLayout.
 */
package app.workout.fragment2;

import android.view.View;
import android.view.ViewGroup;

import app.ui2.ThemeManager;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.activity.DoWorkoutActivity;

public class InfoFragment extends app.workout.fragment.InfoFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_workout_info;
    }

    @Override
    public void setupViews() {
        super.setupViews();
        progressBar.setProgressDrawable(ThemeManager.getInstance(getActivity()).getThemeDrawable("layerlist_progressbar_workout"));
        if (((DoWorkoutActivity) getActivity()).rootView != null) {
            // A view that still has a parent cannot be added elsewhere, so its current parent is
            // emptied first; this also removes any sibling views there.
            ViewGroup rootLayout = (ViewGroup) ((DoWorkoutActivity) getActivity()).rootView.getParent();
            if (rootLayout != null) {
                rootLayout.removeAllViews();
            }
            nativeAdLayout.setVisibility(View.VISIBLE);
            nativeAdLayout.removeAllViews();
            nativeAdLayout.addView(((DoWorkoutActivity) getActivity()).rootView);
        } else {
            // With no rootView the ad area stays invisible but keeps its space in the layout.
            nativeAdLayout.setVisibility(View.INVISIBLE);
        }
    }
}
