/*
 * Describes one day of a level, built from JSON, and turns its blocks into a timed sequence of
 * Actions. The JSON constructor reads level, day and isRest. Training days get their
 * LandadorAction list; rest days load a WorkoutVo through applyLevel, using the "restPath" name.
 * buildActionList expands the actions, fills rounds and recomputes activeTime, restTime and
 * totalRepeats. The matching getters call it lazily while their value is still zero.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import android.content.Context;

import app.language.Languages;

import app.ui2.CrashReporter;

import app.util.AppUtils;

import app.workout.WorkoutManager;

import com.cylalor.alrotor.vo.WorkoutVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutLandador implements Serializable {
    public int level;
    public int day;
    public String levelName = "";
    public ArrayList<LandadorAction> actions;
    /**
     * Starts empty, so getRounds can tell that buildActionList has not run yet.
     */
    public ArrayList<Round> rounds = new ArrayList<>();
    public long restTime;
    public long activeTime;
    public int totalRepeats;
    public WorkoutVo workoutVo;
    public boolean rest;
    public int index;

    public WorkoutLandador() {
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * A zero total triggers a rebuild, so a rest day, or any day whose total really is 0, rebuilds
     * on every call.
     */
    public long getActiveTime() {
        if (activeTime==0) buildActionList();
        return activeTime;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<LandadorAction> getActions() {
        return actions;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public long getRestTime() {
        if (restTime==0) buildActionList();
        return restTime;
    }

    /**
     * A later buildActionList call assigns a new ArrayList instead of clearing this one, so a list
     * returned earlier is not updated.
     */
    public ArrayList<Round> getRounds() {
        if (rounds.size()==0) buildActionList();
        return rounds;
    }

    /**
     * Both parts come from the lazy getters, so calling this alone is enough to build the totals.
     */
    public long getTotalDuration() {
        return getActiveTime() + getRestTime();
    }

    public int getTotalRepeats() {
        if (totalRepeats==0) buildActionList();
        return totalRepeats;
    }

    public WorkoutVo getWorkoutVo() {
        return workoutVo;
    }

    public boolean isRest() {
        return rest;
    }

    public void setRest(boolean rest) {
        this.rest = rest;
    }

    public int getDay() {
        return day;
    }

    /**
     * Only "beginner", "advanced" and "intermediate" load a WorkoutVo, with path ids 4, 3 and 5,
     * matching the WebConfig params set in App. Any other name, including "", only stores the name
     * and keeps the current workoutVo.
     */
    public void applyLevel(Context context, String levelName) {
        this.levelName = levelName;
        if (levelName.equals("beginner")) {
            loadWorkoutVo(context, 4);
        } else if (levelName.equals("advanced")) {
            loadWorkoutVo(context, 3);
        } else if (levelName.equals("intermediate")) {
            loadWorkoutVo(context, 5);
        }
    }

    /**
     * Training days call applyLevel with "", so they keep levelName "" and load no WorkoutVo. On
     * any JSON error the object is reset to level -1, day -1, rest true and null actions. Because
     * rest is true, buildActionList then never reads the null list.
     */
    public WorkoutLandador(Context context, JSONObject jsonObject, int i) {
        try {
            this.index = i;
            setLevel(jsonObject.getInt("level"));
            setDay(jsonObject.getInt("day"));

            boolean isRest = jsonObject.getBoolean("isRest");
            setRest(isRest);
            if (!isRest) {
                applyLevel(context, "");
                JSONArray jsonArray = jsonObject.getJSONArray("actions");
                ArrayList<LandadorAction> actions = new ArrayList<>();
                for (int j=0; j<jsonArray.length(); j++) {
                    JSONObject actionStr = jsonArray.getJSONObject(j);
                    LandadorAction action = new LandadorAction(actionStr);
                    actions.add(action);
                }
                setActions(actions);
            } else {
                applyLevel(context, jsonObject.getString("restPath"));
            }
        } catch (JSONException e) {
            CrashReporter.getInstance().recordException(context, e);
            e.printStackTrace();

            setLevel(-1);
            setDay(-1);
            setRest(true);
            applyLevel(context, "");
            setActions(null);
        }
    }

    public void setActions(ArrayList<LandadorAction> actions) {
        this.actions = actions;
    }

    //加载workoutVO
    public final void loadWorkoutVo(Context context, int pathId) {
        // The result is stored even when null, after logging an event whose value joins level,
        // day, levelName, country and language. For example, level 2, day 7, levelName "beginner"
        // and locale fr_FR give "2-7-beginner-fr-fr".
        WorkoutVo workoutVo = WorkoutManager.getInstance().loadWorkout(context, pathId, 0);
        if (workoutVo==null) {
            Locale locale = Languages.locale;
            AppUtils.logEvent(context, "男性运动为空-setRestPathId", level + "-" + day + "-" + levelName + "-" + locale.getCountry().toLowerCase() + "-" + locale.getLanguage().toLowerCase());
        }
        this.workoutVo = workoutVo;
    }

    /**
     * Rest days return an empty list with all totals 0. Each block adds a code-7 Action for
     * restResume, then a tense and a relax Action for each round. It ends with a code-3 rest
     * Action, listed only when its duration is nonzero. restResume, tense and relax durations add
     * to activeTime and the rest duration to restTime; totalRepeats counts rounds across all
     * blocks.
     */
    public ArrayList<Action> buildActionList() {
        activeTime = 0;
        restTime = 0;
        totalRepeats = 0;
        rounds = new ArrayList<>();

        ArrayList<Action> actions = new ArrayList<>();
        if (!isRest()) {
            for (int i = 0; i < getActions().size(); i++) {
                LandadorAction landadorAction = this.getActions().get(i);

                Round r = new Round();
                r.setRestTime(landadorAction.getTenseTime());
                r.setRelaxTime(landadorAction.getRelaxTime());
                r.setRounds(landadorAction.getRounds());
                r.setRestResume(landadorAction.getRestResume());
                rounds.add(r);

                //restResume
                Action restResume = new Action(7, landadorAction.getRestResume());
                activeTime += restResume.getDuration();
                actions.add(restResume);

                // For example, tenseTime 1, relaxTime 1, rounds 2 and restTime 0 give codes 7, 4,
                // 6, 5, 6 and no rest Action, and totalRepeats rises by 2.
                for (int j = 0; j < landadorAction.getRounds(); j++) {
                    Action tenseAction = null;
                    // A tense time of exactly 1 uses code 4 on the first round and 5 on later
                    // rounds; any other length uses code 1.
                    if (landadorAction.getTenseTime() == 1 && j == 0) {
                        tenseAction = new Action(4, landadorAction.getTenseTime());
                    } else if (landadorAction.getTenseTime() == 1) {
                        tenseAction = new Action(5, landadorAction.getTenseTime());
                    } else {
                        tenseAction = new Action(1, landadorAction.getTenseTime());
                    }
                    totalRepeats++;
                    activeTime += tenseAction.getDuration();
                    actions.add(tenseAction);

                    Action relaxAction;
                    // A relax time of exactly 1 uses code 6; any other length uses code 2.
                    if (landadorAction.getRelaxTime() == 1) {
                        relaxAction = new Action(6, landadorAction.getRelaxTime());
                    } else {
                        relaxAction = new Action(2, landadorAction.getRelaxTime());
                    }
                    activeTime += relaxAction.getDuration();
                    actions.add(relaxAction);
                }

                Action restAction = new Action(3, landadorAction.getRestTime());
                restTime += restAction.getDuration();
                if (restAction.getDuration() != 0) {
                    actions.add(restAction);
                }
            }
        }

        return actions;
    }
}
