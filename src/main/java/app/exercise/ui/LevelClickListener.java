package app.exercise.ui;

import app.mine.adapter.LevelAdapter;

/**
 * Level selection callback bound to LandadorFragment and handed to LevelAdapter in showLevels.
 */
public class LevelClickListener implements LevelAdapter.LevelSelectListener {
    public final LandadorFragment fragment;

    public LevelClickListener(LandadorFragment fragment) {
        this.fragment = fragment;
    }
}
