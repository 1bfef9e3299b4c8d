/*
 * Click handler for one row of IntroWorkoutActivity's ActionAdapter that opens an
 * ExerciseInfoDialog over the workout's full action list, starting at this row's position.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.dialogs.ExerciseInfoDialog;
import landador.kegelexercises.pelvicfloor.pfm.activity.IntroWorkoutActivity;

public class ExerciseInfoClickListener implements View.OnClickListener{

    private final IntroWorkoutActivity.ActionAdapter owner;
    /**
     * Row index captured at construction, so each row needs its own listener instance.
     */
    private final int position;

    public ExerciseInfoClickListener(IntroWorkoutActivity.ActionAdapter owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        // The adapter's activity is cast to IntroWorkoutActivity to reach the workout, and the
        // action list is cast to ArrayList for newInstance; either cast throws at runtime if the
        // object is of another type.
        ExerciseInfoDialog newFragment = ExerciseInfoDialog.newInstance(
                (ArrayList) ((IntroWorkoutActivity) owner.activity).workout.getWorkoutVo().getActionList(),
                position, 1, false);

        newFragment.show(
                ((AppCompatActivity)owner.activity).getSupportFragmentManager(),
                "DialogExerciseInfo");
    }
}
