/*
 * Serializable record of one workout session: its date, level and day, exercise and rest time,
 * exercise counts, calories and progress. toJson writes the fields to a JSONObject, and toString
 * returns that object's text. The two field-filling constructors differ in whether recordId,
 * userId and rounds are given.
 */
package landador.kegelexercises.pelvicfloor.pfm.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutRecord implements Serializable {
    /**
     * -1 until assigned; the no-argument constructor and the constructor without recordId both
     * leave it at -1.
     */
    public long recordId = -1;
    public int userId;
    public long date;
    public long exerciseTime;
    public long restTime;
    public int category;
    public int level;
    public int day;
    public int currExercise;
    public int totalExercise;
    public int totalExerciseCount;
    public double calories;
    public double progress;
    public int rounds;

    public WorkoutRecord() {
    }

    public double getCalories() {
        return calories;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getDate() {
        return date;
    }

    public int getDay() {
        return day;
    }

    /**
     * Exercise plus rest time; for example, 300 and 60 give 360. UserDayItem sums this over a day.
     */
    public long getTotalDuration() {
        return getExerciseTime() + getRestTime();
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getRecordId() {
        return recordId;
    }

    public int getLevel() {
        return level;
    }

    public double getProgress() {
        return progress;
    }

    public long getRestTime() {
        return restTime;
    }

    public int getRounds() {
        return rounds;
    }

    public int getTotalExercise() {
        return totalExercise;
    }

    public int getTotalExerciseCount() {
        return totalExerciseCount;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Writes recordId as "_id" and userId as "uid"; rounds is not written. JSONObject.put throws
     * for a NaN or infinite double. So such a calories value leaves out calories and progress,
     * keeps the earlier keys, and the partial object is still returned.
     */
    public JSONObject toJson() {
        JSONObject item = new JSONObject();
        try {
            item.put("_id", recordId);
            item.put("uid", userId);
            item.put("date", date);
            item.put("exerciseTime", exerciseTime);
            item.put("restTime", restTime);
            item.put("category", category);
            item.put("level", level);
            item.put("day", day);
            item.put("currExercise", currExercise);
            item.put("totalExercise", totalExercise);
            item.put("totalExerciseCount", totalExerciseCount);
            item.put("calories", calories);
            item.put("progress", progress);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public String toString() {
        // Builds a new JSONObject on each call, so the text follows the current field values.
        return toJson().toString();
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public void setExerciseTime(long exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
    }

    public void setTotalExercise(int totalExercise) {
        this.totalExercise = totalExercise;
    }

    public void setTotalExerciseCount(int totalExerciseCount) {
        this.totalExerciseCount = totalExerciseCount;
    }

    public long getExerciseTime() {
        return exerciseTime;
    }

    /**
     * recordId arrives as an int and is widened to the long field; this is the only constructor
     * that sets rounds.
     */
    public WorkoutRecord(int recordId, int userId, long date, long exerciseTime, long restTime, int category, int level, int day, int currExercise, int totalExercise, int totalExerciseCount, double calories, double progress, int rounds) {
        this.recordId = recordId;
        this.userId = userId;
        this.date = date;
        this.category = category;
        this.level = level;
        this.day = day;
        this.currExercise = currExercise;
        this.totalExercise = totalExercise;
        this.totalExerciseCount = totalExerciseCount;
        this.calories = calories;
        this.exerciseTime = exerciseTime;
        this.restTime = restTime;
        this.progress = progress;
        this.rounds = rounds;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getCategory() {
        return category;
    }

    public int getCurrExercise() {
        return currExercise;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCurrExercise(int currExercise) {
        this.currExercise = currExercise;
    }

    /**
     * Leaves recordId at -1, and userId and rounds at 0.
     */
    public WorkoutRecord(long date, long exerciseTime, long restTime, int category, int level, int day, int currExercise, int totalExercise, int totalExerciseCount, double calories, double progress) {
        this.date = date;
        this.category = category;
        this.level = level;
        this.day = day;
        this.currExercise = currExercise;
        this.totalExercise = totalExercise;
        this.totalExerciseCount = totalExerciseCount;
        this.calories = calories;
        this.exerciseTime = exerciseTime;
        this.restTime = restTime;
        this.progress = progress;
    }
}
