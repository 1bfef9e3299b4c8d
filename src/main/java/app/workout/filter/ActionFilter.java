/*
 * Contract for narrowing or reordering a list of workout actions.
 */
package app.workout.filter;

import com.cylalor.alrotor.vo.ActionListVo;

import java.util.ArrayList;

public abstract class ActionFilter {

    public abstract ArrayList<ActionListVo> filter(ArrayList<ActionListVo> actionArrayList);
}
