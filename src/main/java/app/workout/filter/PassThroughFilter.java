/*
 * Filter that returns the very list it receives, unchanged and uncopied.
 */
package app.workout.filter;

import com.cylalor.alrotor.vo.ActionListVo;

import java.util.ArrayList;

public class PassThroughFilter extends ActionFilter {

    @Override
    public ArrayList<ActionListVo> filter(ArrayList<ActionListVo> actionArrayList) {
        return actionArrayList;
    }

}
