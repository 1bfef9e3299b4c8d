/*
 * Fills InfoFragment's title, subtitle, introduction, frames and video URL from the WorkoutVo and
 * ActionListVo serialized in the arguments under workout_data and action_data, looked up by the
 * action's id. Back closes the hosting activity.
 */
package app.workout.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.core.ResourceIds2;
import com.zj.lib.guidetips.ExerciseVo;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;

import java.util.Map;

public class ExerciseDetailFragment extends InfoFragment {
    @Override
    public void loadActionInfo() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // loaded and watchStatus are reset before the null checks, so they change even when the
        // method returns early.
        loaded = false;
        watchStatus = 1;
        WorkoutVo workoutVo=(WorkoutVo)bundle.getSerializable("workout_data");
        ActionListVo actionListVo = (ActionListVo) bundle.getSerializable("action_data");
        if (workoutVo == null || actionListVo == null) {
            return;
        }
        Map<Integer, ActionFrames> frameMap = workoutVo
                .getFrames();
        if (frameMap != null) {
            actionFrames = frameMap.get(actionListVo.actionId);
        }
        Map<Integer, ExerciseVo> exerciseMap = workoutVo.getExercises();
        if (exerciseMap == null) {
            return;
        }
        // The exercise map must contain actionId, because exerciseVo's fields are read without a
        // null check.
        ExerciseVo exerciseVo = exerciseMap.get(actionListVo.actionId);
        titleText = exerciseVo.name + " x " + actionListVo.time;
        // An ActionListVo title of "s" marks a timed action: name Plank with time 30 gives "Plank
        // 30s" instead of "Plank x 30".
        isTimeBased = TextUtils.equals("s", actionListVo.title);
        if(isTimeBased){
            titleText=exerciseVo.name + " "+actionListVo.time +"s";
        }
        if (exerciseVo.alternation && !isTimeBased) {
            // For alternating counted exercises, the per-side count uses integer division, so time
            // 15 shows 7.
            subtitleText = getString(ResourceIds2.wp_each_side) + " x " + actionListVo.time / 2;
        } else {
            subtitleText = null;
        }
        introduceString = exerciseVo.introduce;
        videoUrl = exerciseVo.videoUrl;
    }

    @Override
    public void applyStatusBarPadding(ViewGroup mainContainer) {
    }

    @Override
    public void onBackButtonClicked(){
        try{
            if(getActivity()!=null){
                getActivity().finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
