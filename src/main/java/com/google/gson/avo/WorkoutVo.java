/*
 * Holds a workout's ordered action list together with maps keyed by action id that give each
 * action's frames and exercise details. The per-id getters look the id up in exerciseVoMap; on a
 * missing id or a null map they catch the exception, log it and return an empty default. The
 * ActionVo map and the tips flag are derived from exerciseVoMap on first use and then cached in
 * fields.
 */
package com.google.gson.avo;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import exercise.ActionTip;
import exercise.ExerciseVo;

@Keep
public class WorkoutVo implements Serializable {

    private long workoutId;
    private List<ActionListVo> dataList;
    /**
     * Not set by the constructor; getActionMap fills it on its first call.
     */
    private HashMap<Integer, ActionVo> actionMap;
    private Map<Integer, ActionFrames> actionFramesMap;
    private Map<Integer, ExerciseVo> exerciseVoMap;
    /**
     * Three-state cache for isHasTips: 0 means not yet computed, 1 means no exercise has tips, 2
     * means at least one has.
     */
    private int isHasTips = 0;

    public WorkoutVo(long workoutId, List<ActionListVo> dataList, Map<Integer, ActionFrames> actionFramesMap, Map<Integer, ExerciseVo> exerciseVoMap) {
        this.workoutId = workoutId;
        this.dataList = dataList;
        this.actionFramesMap = actionFramesMap;
        this.exerciseVoMap = exerciseVoMap;
    }

    public long getWorkoutId() {
        return workoutId;
    }

    public List<ActionListVo> getDataList() {
        return dataList;
    }

    public Map<Integer, ActionFrames> getActionFramesMap() {
        return actionFramesMap;
    }

    /**
     * Ids come out in dataList order, and duplicate actions give duplicate ids.
     */
    public List<Integer> getActionIdList() {
        List<Integer> idList = new ArrayList<>();
        for (ActionListVo vo : dataList) {
            idList.add(vo.actionId);
        }
        return idList;
    }


    /**
     * The new instance shares these same map references and only replaces the list; its actionMap
     * and tips flag start empty again and are recomputed on demand.
     */
    public WorkoutVo clone(List<ActionListVo> list) {
        return new WorkoutVo(workoutId, list, actionFramesMap, exerciseVoMap);
    }

    public String getVideoUrl(int actionId) {
        // An unknown id makes get return null, and the dereference then throws, which is caught so
        // that "" is returned; a stored null videoUrl is still returned as null.
        try {
            ExerciseVo exerciseVo = exerciseVoMap.get(actionId);
            return exerciseVo.videoUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getIntroMap(int actionId) {
        try {
            ExerciseVo exerciseVo = exerciseVoMap.get(actionId);
            return exerciseVo.intro;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public List<ActionTip> getTip(int actionId) {
        try {
            ExerciseVo exerciseVo = exerciseVoMap.get(actionId);
            return exerciseVo.tips;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Copies six fields into a new ActionVo; a null input gives null.
     */
    public static ActionVo exerciseVoToActionVo(ExerciseVo exerciseVo) {
        if (exerciseVo != null) {
            ActionVo vo = new ActionVo();
            vo.id = exerciseVo.id;
            vo.alternation = exerciseVo.alternation;
            vo.imgPath = exerciseVo.imgPath;
            vo.name = exerciseVo.name;
            vo.speed = exerciseVo.speed;
            vo.unit = exerciseVo.unit;
            return vo;
        }
        return null;
    }

    /**
     * 获取对应的动作数据
     */
    @Deprecated
    public HashMap<Integer, ActionVo> getActionMap() {
        // Built only once, so later changes to exerciseVoMap do not show up here; ids whose
        // ExerciseVo is null are left out.
        if (actionMap == null) {
            actionMap = new HashMap<>();
            Set<Integer> set = exerciseVoMap.keySet();
            for (Integer id : set) {
                ExerciseVo exerciseVo = exerciseVoMap.get(id);
                ActionVo actionVo = exerciseVoToActionVo(exerciseVo);
                if (actionVo != null) {
                    actionMap.put(id, actionVo);
                }
            }
        }
        return actionMap;
    }


    public Map<Integer, ExerciseVo> getExerciseVoMap() {
        return exerciseVoMap;
    }

    public boolean isHasTips() {
        // Scans only until the first exercise with a non-empty tips list; for example, if the
        // second entry has tips, the flag becomes 2 and later calls skip the loop.
        if (isHasTips == 0) {
            Set<Integer> set = exerciseVoMap.keySet();
            for (Integer key : set) {
                ExerciseVo exerciseVo = exerciseVoMap.get(key);
                ArrayList<ActionTip> tips = exerciseVo.tips;
                if (tips != null && tips.size() > 0) {
                    isHasTips = 2;
                    return true;
                }
            }
            isHasTips = 1;
            return false;
        } else {
            return isHasTips == 2;
        }
    }
}
