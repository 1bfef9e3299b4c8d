/*
 * Opens the screen for a tapped day row and logs the tap. The screen depends on the day's rest
 * flag and workout data. It reaches the hosting fragment through the adapter's callback, which
 * must be an app.exercise.ui.DayClickListener. It reads the day from the fragment's workouts for
 * the selected level rather than from the adapter's own list.
 */
package app.mine.adapter;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.exercise.ui.LandadorFragment;
import app.util.AppUtils;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroLandadorActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;
import landador.kegelexercises.pelvicfloor.pfm.activity.RestDayActivity;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutLandador;

public class DayClickListener implements View.OnClickListener  {

    public final WorkoutDayAdapter adapter;
    public final int position;


    public DayClickListener(WorkoutDayAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        app.exercise.ui.DayClickListener callback = (app.exercise.ui.DayClickListener) adapter.callback;
        LandadorFragment fragment = callback.fragment;
        // The whole action runs only while ready is false, and scheduleReady is called before
        // anything else.
        if (!fragment.tabActivity.ready) {
            fragment.tabActivity.scheduleReady();
            // workouts holds one list per level, and position indexes the list for
            // levelAdapter.selectedLevel, so the adapter rows must line up with that list.
            WorkoutLandador landador = (WorkoutLandador) ((ArrayList) fragment.workouts
                    .get(fragment.levelAdapter.selectedLevel)).get(position);
            AppUtils.logWorkoutClick(fragment.tabActivity, callback.level, landador.getDay(), "");
            String levelName = landador.getLevelName();
            // 根据类型打开 Landador 介绍页、训练介绍页或休息日页
            if (!landador.isRest()) {
                Intent intent = new Intent(fragment.tabActivity, IntroLandadorActivity.class);
                intent.putExtra("model", landador);
                // All three screens start with request code 1, so the fragment gets their results
                // the same way.
                fragment.startActivityForResult(intent, 1, null);
            } else if (!levelName.equals("") && landador.getWorkoutVo() != null && landador.getWorkoutVo().getActionList() != null) {
                Intent intent = new Intent(fragment.tabActivity, IntroWorkoutActivity.class);
                intent.putExtra("model", landador);
                fragment.startActivityForResult(intent, 1, null);
            } else {
                Intent intent = new Intent(fragment.tabActivity, RestDayActivity.class);
                intent.putExtra("model", landador);
                fragment.startActivityForResult(intent, 1, null);
            }
        }
    }
}
