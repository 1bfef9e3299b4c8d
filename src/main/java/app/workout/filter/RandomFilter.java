/*
 * Picks size distinct entries from the list at random and returns them in the order drawn.
 */
package app.workout.filter;

import com.cylalor.alrotor.vo.ActionListVo;

import java.util.ArrayList;
import java.util.Random;

/**
 * 随机挑取指定数量的训练动作
 * */
public class RandomFilter extends ActionFilter {
    public int size;

    public RandomFilter(int size) {
        this.size = size;
    }

    @Override
    public ArrayList<ActionListVo> filter(ArrayList<ActionListVo> actionArrayList) {
        if (actionArrayList == null) {
            return actionArrayList;
        }
        // A list shorter than size comes back whole and unshuffled; e.g. size 5 on four actions
        // returns those four, while size 0 yields an empty list.
        if (actionArrayList.size() < size) {
            return actionArrayList;
        }
        try {
            ArrayList<ActionListVo> actions = new ArrayList<>();
            ArrayList<ActionListVo> remainActions = new ArrayList<>();
            // Draws from a copy so the caller's list is not changed; each pick is removed so it
            // cannot be drawn twice.
            remainActions.addAll(actionArrayList);

            Random random = new Random();
            for (int i = 0 ; i < size; i ++ ) {
                int index = random.nextInt(remainActions.size());
                ActionListVo actionListVo = remainActions.get(index);
                actions.add(actionListVo);
                remainActions.remove(actionListVo);
            }

            return actions;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return actionArrayList;
    }
}
