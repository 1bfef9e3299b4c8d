/*
 * Steps through a workout's list of actions, caching the action at actionPosition and its process
 * detail, tallying done and rest time with a calorie total, and choosing text to show for each
 * action. getCurrentAction is the hub: isStretch, refreshTip, getVideoUrl and getProcessDetail all
 * read the action it caches. Both caches refresh only when called with true, so after changing
 * actionPosition call getCurrentAction(true) and then getProcessDetail(true). refreshTip also
 * writes to the IndexCache singleton, whose per-position message index outlives this object.
 */
package app.core.workout;

import android.content.Context;
import android.text.TextUtils;

import app.core.IndexCache;

import com.zj.lib.guidetips.ExerciseVo;
import com.zj.lib.guidetips.GuideTips;
import com.cylalor.alrotor.vo.ActionFrames;
import com.cylalor.alrotor.vo.ActionListVo;
import com.cylalor.alrotor.vo.WorkoutVo;
import com.cylalor.workoutprocesslib.model.WorkoutProcessDetail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WorkoutCoach {
    public ArrayList<ActionListVo> actionList = new ArrayList<ActionListVo>();
    public int actionPosition;
    public double calories;
    public ActionListVo currentAction;
    /**
     * Keyed by actionId; getProcessDetail reads from it when refreshing.
     */
    public HashMap<Integer, WorkoutProcessDetail> detailsByAction = new HashMap<Integer, WorkoutProcessDetail>();
    public int doneCount;
    public WorkoutProcessDetail processDetail;
    public int restCount;
    /**
     * Keyed by actionId; refreshTip splits each list into tips (type 10 or more) and plain
     * messages.
     */
    public Map<Integer, List<GuideTips>> tipsByAction = new HashMap<Integer, List<GuideTips>>();
    /**
     * Keyed by tip type; a type stays here once shown, so each type is shown at most once while
     * this map is kept.
     */
    public HashMap<Integer, GuideTips> tipsShown = new HashMap<Integer, GuideTips>();
    public int totalCount;
    public ArrayList<String> usedTexts = new ArrayList<String>();
    public WorkoutVo workout;
    public ArrayList<GuideTips> tips = new ArrayList<GuideTips>();
    public ArrayList<String> messages = new ArrayList<String>();
    public String tipText = "";
    public String nextText = "";
    public boolean initialized = false;
    public boolean tipsForced;
    public int workoutIndex;

    public WorkoutCoach() {
        // allocated and discarded
        new HashMap<>();
    }

    /**
     * Adds n to doneCount and totalCount and, if a detail is cached, adds n times its time to
     * calories, rounded half-even (mode 6) to three decimals; for example n=3 and time 4 add 12.0.
     */
    public void addTime(final int n) {
        this.doneCount += n;
        this.totalCount += n;
        if (this.processDetail != null) {
            final double calories = this.calories;
            double doubleValue = 0.0;
            Label_0075:
            {
                if (this.processDetail != null) {
                    try {
                        doubleValue = new BigDecimal(n * this.processDetail.time).setScale(3, 6).doubleValue();
                        // Leaving the labelled block skips the reset below; if the BigDecimal step
                        // throws, control falls through and nothing is added to calories.
                        break Label_0075;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                doubleValue = 0.0;
            }
            this.calories = calories + doubleValue;
        }
    }

    /**
     * Rest counts toward totalCount too, but adds no calories.
     */
    public void addRest(final int n) {
        this.restCount += n;
        this.totalCount += n;
    }

    /**
     * Returns null when there is no workout, no frame map, or no entry for key n.
     */
    public ActionFrames getFrames(final int n) {
        if (this.workout == null) {
            return null;
        }
        final Map<Integer, ActionFrames> frames = this.workout.getFrames();
        if (frames != null) {
            return frames.get(n);
        }
        return null;
    }

    /**
     * True only when the current action's title is "s"; a null title gives false, since
     * TextUtils.equals accepts nulls.
     */
    public boolean isStretch() {
        // Since getCurrentAction never returns null, this reads a field without a null check.
        return TextUtils.equals("s", this.getCurrentAction().title);
    }

    public void refreshTip() {
        try {
            this.messages.clear();
            this.tips.clear();
            final ActionListVo currentAction = this.getCurrentAction();
            // With no tips loaded at all, both lists stay empty and only the text fields are reset
            // below.
            if ((this.tipsByAction != null && this.tipsByAction.size() != 0) ? true : false) {
                final List<GuideTips> list = this.tipsByAction.get(currentAction.actionId);
                if (list != null) {
                    for (final GuideTips guideTips : list) {
                        if ((guideTips.getType() >= 10) ? true : false) {
                            this.tips.add(guideTips);
                        } else {
                            this.messages.add(guideTips.getTips());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String s = "";
        this.tipText = "";
        this.nextText = "";
        if (this.tips != null && this.tipsShown != null && this.messages != null) {
            // a tip is picked past the first action unless initialized, or whenever forced
            if ((this.actionPosition != 0 && !this.initialized && this.tips.size() > 0) || (this.tipsForced && this.tips.size() > 0)) {
                final int size = this.tips.size();
                // One random tip is drawn; if its type was already shown, tipText stays empty
                // rather than another being tried.
                final GuideTips tip = this.tips.get(new Random().nextInt(size));
                if (tip != null && this.tipsShown.get(tip.getType()) == null) {
                    this.tipText = tip.getTips();
                    this.tipsShown.put(tip.getType(), tip);
                }
            }
            if (this.messages.size() > 0) {
                try {
                    int i = 0;
                    // The index is keyed by actionPosition, not actionId: a first visit picks at
                    // random, later visits step by one and wrap, e.g. stored 2 with three messages
                    // gives 3, which resets to 0.
                    if (IndexCache.getInstance().indexMap.containsKey(this.actionPosition)) {
                        i = IndexCache.getInstance().indexMap.get(this.actionPosition) + 1;
                        if (i >= this.messages.size()) {
                            i = 0;
                        }
                    } else {
                        final int size2 = this.messages.size();
                        i = new Random().nextInt(size2);
                    }
                    // Kept in the singleton, so the rotation carries on across refreshTip calls
                    // and across WorkoutCoach instances.
                    IndexCache.getInstance().indexMap.put(this.actionPosition, i);
                    s = this.messages.get(i).trim();
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
                this.nextText = s;
            }
        }
    }

    /**
     * Returns the exercise's videoUrl for the current actionId, or an empty string when the
     * exercise map or its entry is absent.
     */
    public String getVideoUrl(final Context context) {
        final int actionId = this.getCurrentAction().actionId;
        final Map<Integer, ExerciseVo> exercises = this.workout.getExercises();
        if (exercises != null) {
            final ExerciseVo exerciseVo = exercises.get(actionId);
            if (exerciseVo != null) {
                return exerciseVo.videoUrl;
            }
        }
        return "";
    }

    public WorkoutProcessDetail getProcessDetail() {
        return this.getProcessDetail(false);
    }

    /**
     * Re-reads the detail for the current actionId only when none is cached or b is true; an
     * absent entry becomes a new empty detail that stays cached until the next refresh, so the
     * result is never null.
     */
    public WorkoutProcessDetail getProcessDetail(final boolean b) {
        if (this.detailsByAction != null && this.getCurrentAction() != null && (this.processDetail == null || b)) {
            this.processDetail = this.detailsByAction.get(this.getCurrentAction().actionId);
        }
        if (this.processDetail == null) {
            this.processDetail = new WorkoutProcessDetail();
        }
        return this.processDetail;
    }

    public ActionListVo getCurrentAction() {
        return this.getCurrentAction(false);
    }

    /**
     * With b false, returns the cached action even if actionPosition has moved. With b true and
     * the position out of range, the old action is kept, e.g. five actions and position 5 return
     * the previous one; an empty ActionListVo is made only when nothing was cached.
     */
    public ActionListVo getCurrentAction(final boolean b) {
        try {
            if (this.currentAction == null || b) {
                if (this.actionList != null && this.actionPosition < this.actionList.size()) {
                    this.currentAction = this.actionList.get(this.actionPosition);
                }
                if (this.currentAction == null) {
                    this.currentAction = new ActionListVo();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return this.currentAction;
    }
}
