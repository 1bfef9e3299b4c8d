/*
 * Click listener for the finish image: each debounced click makes the ActionFragment run
 * postFinishAction through its static showInstructions helper.
 */
package app.workout.fragment2;

import android.view.View;

import app.speaker.DebouncedClickListener;

public class ActionFinishClickListener extends DebouncedClickListener {
    public final ActionFragment fragment;

    public ActionFinishClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        ActionFragment.showInstructions(fragment);
    }
}
