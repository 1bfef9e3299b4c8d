/*
 * Handles a tap on a level card. When the tapped level differs from the selected one, it selects
 * it and scrolls to it, logs the choice, and updates the level title. It then swaps the day list
 * to that level's workouts and progress and fades the list in. Everything is reached through the
 * LevelAdapter's listener, which must be a LevelClickListener whose fragment holds the adapters,
 * lists and views used here.
 */
package app.mine.adapter;

import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;

import app.config.WorkoutCache;
import app.exercise.ui.LandadorFragment;
import app.exercise.ui.LevelClickListener;
import app.util.AppUtils;
import app.util.StringUtils;
import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

public class LevelItemClickListener implements View.OnClickListener {
    public final LevelAdapter adapter;
    public final int position;

    public LevelItemClickListener(LevelAdapter levelAdapter, int i) {
        this.adapter = levelAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        LevelAdapter.LevelSelectListener levelSelectListener = this.adapter.listener;
        int i = this.position;
        // Tapping the level that is already selected does nothing.
        if (i != LandadorFragment.getLevelAdapter(((LevelClickListener) levelSelectListener).fragment).selectedLevel) {
            LandadorFragment landadorFragment = ((LevelClickListener) levelSelectListener).fragment;
            // Nothing changes while the fragment has no level adapter.
            if (landadorFragment.levelAdapter != null) {
                landadorFragment.levelAdapter.setSelectedLevel(i);
                landadorFragment.scrollLevelTo(i);
                // The level number comes from the level's first workout; the log label looks like
                // "click-male-level-3" when gender is 1 and uses "female" otherwise.
                int level = landadorFragment.workouts.get(i).get(0).getLevel();
                AppUtils.logEvent(landadorFragment.tabActivity, landadorFragment.subtitle, StringUtils.newBuilder("click-").append(WorkoutCache.getInstance().getGender(landadorFragment.tabActivity) == 1 ? "male" : "female").append("-level-").append(level).toString());
                landadorFragment.levelText.setText(landadorFragment.tabActivity.getString(R.string.level_x, String.valueOf(level)));
                WorkoutDayAdapter workoutDayAdapter = landadorFragment.dayAdapter;
                ArrayList<WorkoutLandador> arrayList = landadorFragment.workouts.get(i);
                ArrayList<Double> arrayList2 = landadorFragment.progress.get(i);
                // Both lists are replaced before computeCurrentPosition and the refresh so that
                // both see the new level's data.
                workoutDayAdapter.kegels = arrayList;
                workoutDayAdapter.progresses = arrayList2;
                workoutDayAdapter.computeCurrentPosition();
                workoutDayAdapter.notifyDataSetChanged();
                landadorFragment.scrollDays();
                View view2 = landadorFragment.dayList;
                // The day list fades from fully transparent to opaque over 800 ms.
                ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view2, "alpha", new float[]{0.0f, 1.0f});
                ofFloat.setDuration(800);
                ofFloat.start();
            }
        }
    }
}
