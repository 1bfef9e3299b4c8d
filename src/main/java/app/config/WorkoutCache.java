/*
 * Keeps one process-wide cache of workout records and a few lazily read settings, reached through
 * the synchronized getInstance. getWorkoutList loads the record list on demand, reloadWorkouts
 * swaps in a new list, and setWorkoutList overwrites the existing list in place. groupByDay and
 * groupByWorkout each copy that list and build summaries from the copy. groupByDay keys them by
 * record date divided by 10000, in list order; groupByWorkout keys them by level and day.
 */
package app.config;

import android.content.Context;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import landador.kegelexercises.pelvicfloor.pfm.model.UserDayItem;
import landador.kegelexercises.pelvicfloor.pfm.model.UserWorkoutItem;
import landador.kegelexercises.pelvicfloor.pfm.model.WorkoutRecord;

public class WorkoutCache {
    /**
     * -1 means not yet read; getGender fills it from preferences on its first call.
     */
    public int gender;
    public int debugMode;
    /**
     * getWorkoutList and setWorkoutList never leave this null, but reloadWorkouts stores whatever
     * loadWorkoutRecords returns.
     */
    public ArrayList<WorkoutRecord> records;
    public int lastWorkoutId;
    public int lastDayId;
    public boolean ready;
    public boolean refreshing;
    public boolean dirty;
    public boolean showTips;
    public boolean remindersEnabled;
    public boolean countdownEnabled;
    public boolean pendingSync;
    public boolean rtlHint;
    public boolean compactView;

    public static WorkoutCache instance;

    public WorkoutCache() {
        this.gender = -1;
        this.debugMode = -1;
        this.records = new ArrayList();
        this.lastWorkoutId = -1;
        this.lastDayId = -1;
        this.ready = false;
        this.refreshing = false;
        this.dirty = false;
        this.showTips = true;
        this.remindersEnabled = true;
        this.countdownEnabled = true;
        this.pendingSync = false;
        this.rtlHint = true;
        this.compactView = true;
    }

    public synchronized static WorkoutCache getInstance() {
        WorkoutCache result;
        // Creation happens inside the synchronized static method, so two threads cannot each build
        // their own instance.
        if (instance == null) {
            instance = new WorkoutCache();
        }
        result = instance;
        return result;
    }

    public synchronized ArrayList<WorkoutRecord> getWorkoutList(Context context) {
        ArrayList<WorkoutRecord> result;
        // The constructor sets a non-null list, so this load only runs after a reload stored null;
        // an empty list is returned as it is, with no reload.
        if (this.records == null) {
            loadWorkoutsIfEmpty(context);
        }
        // If loading still gave null, an empty list is put in place and the event is logged, so
        // callers never receive null.
        if (this.records == null) {
            this.records = new ArrayList();
            AppUtils.logEvent(context, "getWorkoutList", "null");
        }
        result = this.records;
        return result;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == 1;
    }

    public synchronized void setWorkoutList(ArrayList<WorkoutRecord> list) {
        // The existing list is cleared and refilled rather than replaced, so any caller holding
        // the reference from getWorkoutList sees the new contents.
        if (this.records == null) {
            this.records = new ArrayList();
        } else {
            this.records.clear();
        }
        // list must be non-null; otherwise addAll throws after the old contents are already
        // cleared.
        this.records.addAll(list);
    }

    public synchronized void reloadWorkouts(Context context) {
        // This replaces the reference, so lists handed out earlier by getWorkoutList keep their
        // old contents.
        this.records = AppUtils.loadWorkoutRecords(context);
    }

    public synchronized void loadWorkoutsIfEmpty(Context context) {
        // This reloads on an empty list as well as on null, unlike getWorkoutList, which only
        // reacts to null.
        if (this.records == null || this.records.size() == 0) {
            this.records = AppUtils.loadWorkoutRecords(context);
        }
    }

    public int getGender(Context context) {
        // The preference is read once, with default 1; later changes to it are not seen while the
        // field holds a value.
        if (this.gender == -1) {
            this.gender = AppUtils.getPrefs(context).getInt("user_gender", 1);
        }
        return this.gender;
    }

    public LinkedHashMap<Integer, UserDayItem> groupByDay(Context context) {
        // The loop works on a snapshot copy, so setWorkoutList calls made during grouping do not
        // affect it.
        ArrayList<WorkoutRecord> allWorkouts = new ArrayList(getWorkoutList(context));
        LinkedHashMap<Integer, UserDayItem> result = new LinkedHashMap();
        int total = allWorkouts.size();
        ArrayList<WorkoutRecord> dayRecords = new ArrayList();
        int prevDate = 0;
        for (int i = 0; i < total; i++) {
            WorkoutRecord item = allWorkouts.get(i);
            // Long division, then an int cast: dates 1230045 and 1239999 both give day 123, while
            // 1240000 gives 124.
            int curDate = (int) (item.getDate() / 10000);
            // prevDate 0 marks the first iteration, which opens the first group.
            if (prevDate == 0) {
                dayRecords = new ArrayList();
                dayRecords.add(item);
            } else if (prevDate == curDate) {
                dayRecords.add(item);
            } else {
                UserDayItem udi = new UserDayItem();
                udi.setDay(prevDate);
                udi.setRecords(dayRecords);
                result.put(Integer.valueOf(prevDate), udi);
                dayRecords = new ArrayList();
                dayRecords.add(item);
            }
            // A day change never flushes the last group, so it is stored here. For days 123, 123,
            // 124 the result is 123 with two records and 124 with one. An empty list gives an
            // empty map.
            if (i == total - 1) {
                UserDayItem lastDay = new UserDayItem();
                lastDay.setDay(curDate);
                lastDay.setRecords(dayRecords);
                result.put(Integer.valueOf(curDate), lastDay);
            }
            prevDate = curDate;
        }
        return result;
    }

    public HashMap<String, UserWorkoutItem> groupByWorkout(Context context) {
        ArrayList<WorkoutRecord> allWorkouts = new ArrayList(getWorkoutList(context));
        HashMap<String, UserWorkoutItem> result = new HashMap();
        int total = allWorkouts.size();
        for (int i = 0; i < total; i++) {
            WorkoutRecord item = allWorkouts.get(i);
            // Level 2, day 5 gives key "2-5". Records with the same pair share one item wherever
            // they sit in the list, and the HashMap keeps no order.
            String key = item.getLevel() + "-" + item.getDay();
            if (result.containsKey(key)) {
                result.get(key).getRecords(context).add(item);
            } else {
                UserWorkoutItem uwi = new UserWorkoutItem();
                // Count, index and stage come from the first record seen for a key; later records
                // only add to its list.
                uwi.setCount(item.getCategory());
                uwi.setIndex(item.getLevel());
                uwi.setStage(item.getDay());
                ArrayList<WorkoutRecord> workoutRecords = new ArrayList();
                workoutRecords.add(item);
                uwi.setRecords(workoutRecords);
                result.put(key, uwi);
            }
        }
        return result;
    }
}
