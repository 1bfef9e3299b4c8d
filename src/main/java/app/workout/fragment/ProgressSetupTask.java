/*
 * Posted by BaseWorkoutFragment.postProgressSetup to fill the top progress bar after layout. It
 * scales the bar to 100 units per action and fills it up to the current action. For fewer than 20
 * actions it adds one segment background per action to the container, and then it shows both
 * views. Any exception is swallowed, which leaves the views hidden.
 */
package app.workout.fragment;

import app.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import app.core.ResourceIds;
import androidx.core.content.ContextCompat;

public class ProgressSetupTask implements Runnable {
    public final BaseWorkoutFragment fragment;
    public final ProgressBar progressBar;
    public final ViewGroup container;

    public ProgressSetupTask(BaseWorkoutFragment fragment, ProgressBar progressBar, ViewGroup container) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.container = container;
    }

    @Override
    public void run() {
        try {
            if (fragment.getActivity() == null || fragment.getContext() == null) {
                return;
            }

            int size = fragment.session.actionList.size();
            // For example, 8 actions at position 3 give a maximum of 800 and progress of 300.
            progressBar.setMax(size * 100);
            progressBar.setProgress(fragment.session.actionPosition * 100);
            progressBar.setSecondaryProgress(0);

            // Twenty or more actions get a plain background instead of one segment per action.
            if (size >= 20) {
                container.setBackgroundColor(ContextCompat.getColor(progressBar.getContext(), R.color.wp_top_progress_empty_color));
            } else {
                // Segments split the screen width evenly, and the last takes the remainder, so
                // together they always fill the width. For example, 1080 px over 7 actions gives
                // 154 each and 1080 - 6*154 = 156 for the last.
                int width = (int) ((float) fragment.getResources().getDisplayMetrics().widthPixels / size);
                for (int i = 0; i < size; ++i) {
                    View item = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.wp_item_progress_bg, null);
                    if (i == 0) {
                        item.setLayoutParams(new ViewGroup.LayoutParams(width, -1));
                        // The first segment shows no leading divider.
                        item.findViewById(ResourceIds.td_divide_line).setVisibility(View.GONE);
                    } else if (i == size - 1) {
                        item.setLayoutParams(new ViewGroup.LayoutParams(fragment.getResources().getDisplayMetrics().widthPixels
                                - i * width, -1));
                    } else {
                        item.setLayoutParams(new ViewGroup.LayoutParams(width, -1));
                    }

                    container.addView(item);
                }
            }

            progressBar.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
