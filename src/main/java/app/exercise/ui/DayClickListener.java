/*
 * Day callback for WorkoutDayAdapter. showLevels builds it with the selected level's own
 * getLevel() value, not its list index.
 */
package app.exercise.ui;

import app.mine.adapter.WorkoutDayAdapter;

public class DayClickListener implements WorkoutDayAdapter.DayCallback {
    public final LandadorFragment fragment;
    public final int level;

    public DayClickListener(LandadorFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }
}
