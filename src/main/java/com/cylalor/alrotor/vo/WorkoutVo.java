/*
 * Bundles a workout id with its ordered action list and two maps keyed by action id: one to image
 * frames, one to ExerciseVo data. The constructor stores the given collections as they are.
 * CommonDoActionActivity looks up frames by the current action's id to collect image URLs.
 */
package com.cylalor.alrotor.vo;

import com.zj.lib.guidetips.ExerciseVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WorkoutVo implements Serializable {

  /**
   * CommonDoActionActivity recomputes calories only when this id is 31.
   */
  public int id;

  /**
   * 动作 action id, frames, 和 ExerciseVo 之间是一一对应的关系，可以相互通过key值进行索引
   */
  public List<ActionListVo> actionList;

  /**
   * action id对应的图片资源
   *
   * @see ActionFrame
   */
  public Map<Integer, ActionFrames> frames;

  /**
   * action id 对应的 ExerciseVo
   *
   * @see com.zj.lib.guidetips.ExerciseVo
   */
  public Map<Integer, ExerciseVo> exercises;

  public WorkoutVo(int id, List<ActionListVo> actionList,
                   Map<Integer, ActionFrames> frames,
                   Map<Integer, ExerciseVo> exercises) {
    this.id = id;
    this.actionList = actionList;
    this.frames = frames;
    this.exercises = exercises;
  }

  public Map<Integer, ActionFrames> getFrames() {
    return frames;
  }

  public List<ActionListVo> getActionList() {
    return actionList;
  }

  public Map<Integer, ExerciseVo> getExercises() {
    return exercises;
  }

  public int getId() {
    return id;
  }
}
