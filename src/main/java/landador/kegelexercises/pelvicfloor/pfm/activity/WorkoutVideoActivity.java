/*
 * Hosts one exercise's detail screen. start packs a WorkoutVo and an ActionListVo into the intent;
 * onCreate reads them back and hands both to an ExerciseDetailFragment placed in R.id.fl_content.
 */
package landador.kegelexercises.pelvicfloor.pfm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.workout.fragment.ExerciseDetailFragment;

import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;

import landador.kegelexercises.pelvicfloor.pfm.R;
import landador.kegelexercises.pelvicfloor.pfm.base.BaseActivity;

public class WorkoutVideoActivity extends BaseActivity {

    public WorkoutVo workoutVo;
    public ActionListVo actionVo;

    public static void start(Activity activity, WorkoutVo workoutVo, ActionListVo actionVo) {
        Intent intent = new Intent(activity, WorkoutVideoActivity.class);
        // The keys "workout_data" and "action_data" must match the names read in onCreate, which
        // are reused for the fragment's arguments.
        intent.putExtra("workout_data", workoutVo);
        intent.putExtra("action_data", actionVo);
        activity.startActivity(intent);
    }

    @Override
    public void initContent() {
        TAG = "WorkoutVideoActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets an opaque ARGB status bar color before the layout is inflated.
        setStatusBar(0xff30384d, true);
        setContentView(R.layout.activity_workout_video);

        Intent intent = getIntent();
        actionVo = (ActionListVo) intent.getSerializableExtra("action_data");
        workoutVo = (WorkoutVo) intent.getSerializableExtra("workout_data");

        // If either extra is missing, no fragment is added and the screen shows only the empty
        // container.
        if(actionVo != null && workoutVo != null) {
            Fragment fragment = new ExerciseDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("action_data", actionVo);
            bundle.putSerializable("workout_data", workoutVo);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, fragment, null);
            // commitAllowingStateLoss does not throw if the activity's state was already saved, at
            // the cost that this transaction may be lost when the state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackKey() {
        finish();
    }
}
